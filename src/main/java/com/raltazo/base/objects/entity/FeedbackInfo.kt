/*
 * Carries one feedback entry with its attached file URLs and a reply; only fileUrls and
 * createdTime are declared nullable.
 */
package com.raltazo.base.objects.entity

import org.joda.time.DateTime

data class FeedbackInfo(
        val id: String,
        val content: String,
        val fileUrls: List<String>?,
        val contact: String,
        val createdTime: DateTime?,
        val replyVO: ReplyVO,
        val type: String
) {
}
