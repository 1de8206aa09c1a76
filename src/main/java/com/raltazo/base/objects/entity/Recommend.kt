/*
 * Holds one recommended item as read by Gson, with its times as Joda DateTime values.
 */
package com.raltazo.base.objects.entity

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only id is non-null; endTime and startTime are filled from the JSON keys endtime and starttime.
 */
data class Recommend(
    val id: String,
    val title: String?,
    val content: String?,
    val coverUrl: String?,
    val createdTime: String?,
    @field:SerializedName("endtime")
    val endTime: DateTime?,
    val fileType: String?,
    val h5Url: String?,
    val locationType: Int?,
    val revision: Int?,
    @field:SerializedName("starttime")
    val startTime: DateTime?,
    val status: String?,
    val type: String?,
    val updatedTime: DateTime?
)
