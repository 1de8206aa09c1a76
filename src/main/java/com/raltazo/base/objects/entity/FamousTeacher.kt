/*
 * Holds one teacher record as a Gson-mapped data class whose timestamps are Joda DateTime values;
 * only id is declared non-null, so every other field may be absent.
 */
package com.raltazo.base.objects.entity

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * When Gson reads JSON, either the "avatar" or the "avatarUrl" key fills avatar, and it writes the
 * field back out as "avatar".
 */
data class FamousTeacher(
        val id: String,
        val name: String?,
        val title: String?,
        @SerializedName(value = "avatar", alternate = ["avatarUrl"])
        val avatar: String?,
        val birth: String?,
        val city: String?,
        val createdTime: DateTime?,
        val faceId: String?,
        val industryType: Int?,
        val nationalEmblemId: String?,
        val orderSum: String?,
        val phone: String?,
        val resumeIntroduction: String?,
        val revision: String?,
        val sex: String?,
        val status: String?,
        val updatedTime: DateTime?,
        val appellation: String?,
        val brief: String?)
