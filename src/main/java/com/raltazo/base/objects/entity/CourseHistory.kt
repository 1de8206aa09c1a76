/*
 * Holds one watch-history entry: section and course ids, watch time, progress and study counts.
 */
package com.raltazo.base.objects.entity

import org.joda.time.DateTime

class CourseHistory(
    val sectionId: String,
    val courseId: String,
    val lastWatchTime: DateTime?,
    val videoProgress: Long?,
    val title: String?,
    val coverUrl: String?,
    val hadStudySum: Int?,
    val sum: Int?
)
