/*
 * Holds one course's listing data; only id is required, while the title, counts, URLs, tag name,
 * avatar list and tags may each be null.
 */
package com.raltazo.base.objects.entity

data class CourseItem(val id: String,
                      val title: String?,
                      val description: String?,
                      val visitSum: Int?,
                      val paidSum: Int?,
                      val coverUrl: String?,
                      val tagName: String?,
                      val avatarUrlList: List<String>?,
                      val tagList: List<CourseTag>?)
