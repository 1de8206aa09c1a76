/*
 * Welfare entry data with name, introduction, details, poster, start/end and record times, and
 * status; only id is non-null.
 */
package com.raltazo.base.objects.entity

import org.joda.time.DateTime

data class Welfare(
    val id: String,
    val createdTime: DateTime?,
    val posterUrl: String?,
    val startTime: DateTime?,
    val endTime: DateTime?,
    val updatedTime: DateTime?,
    val welfareDetails: String?,
    val welfareIntroduction: String?,
    val welfareName: String?,
    val status: Boolean?
)
