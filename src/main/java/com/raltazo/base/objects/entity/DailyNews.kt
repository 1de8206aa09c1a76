/*
 * Immutable record for one news entry, with every field except id nullable, so partly filled data
 * can still be built.
 */
package com.raltazo.base.objects.entity

import org.joda.time.DateTime

/**
 * The two timestamps use Joda DateTime rather than java.time.
 */
data class DailyNews(val id: String,
                     val title: String?,
                     val content: String?,
                     val coverUrlList: List<String>?,
                     val createdTime: DateTime?,
                     val revision: String?,
                     val source: String?,
                     val styleType: String?,
                     val locationBigClass: String?,
                     val locationSmallClass: String?,
                     val type: String?,
                     val updatedTime: DateTime?,
                     val url: String?)
