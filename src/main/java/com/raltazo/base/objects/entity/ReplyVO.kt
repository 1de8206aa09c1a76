/*
 * Carries one reply's text, file URLs, author and creation time; every field, the list included,
 * may be null.
 */
package com.raltazo.base.objects.entity

import org.joda.time.DateTime

data class ReplyVO(val content: String?,
                   val createdTime: DateTime?,
                   val fileUrls: List<String>?,
                   val roleName: String?,
                   val timeDiff: Int?,
                   val userName: String?)
