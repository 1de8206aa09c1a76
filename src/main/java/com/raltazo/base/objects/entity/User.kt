package com.raltazo.base.objects.entity

import com.google.gson.annotations.SerializedName
import com.raltazo.base.objects.enums.ProType
import org.joda.time.DateTime

/**
 * @param createdTime 用户创建时间
 * @param expirationTime 过期时间
 * @param id 用户id
 */
data class User(
    val id: String,
    var name: String?,
    val studentId: Int?,
    @SerializedName(
        value = "avatarUrl",
        alternate = ["avatar"]
    ) var avatar: String?,
    var sex: Int?,
    var phone: String?,
    var token: String?,
    val type: ProType,
    var expirationTime: DateTime?,
    // 注册渠道
    val registerChannel: Int?,
    var birth: String?,
    val createdTime: DateTime?,
    val updatedTime: DateTime?
)
