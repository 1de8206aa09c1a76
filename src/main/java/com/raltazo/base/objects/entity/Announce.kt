/*
 * Holds one announcement: title, location fields, type, link and content, whether to push it as a
 * message or SMS, and a Joda creation time.
 */
package com.raltazo.base.objects.entity

import org.joda.time.DateTime

class Announce(
        val id: String,
        val title: String?,
        val locationBigClass: String?,
        val locationStr: String?,
        val locationSmallClass: String?,
        val type: String?,
        val url: String?,
        val whetherPushMessage: Boolean?,
        val whetherPushSms: Boolean?,
        val content: String?,
        val createdTime: DateTime?,
)
