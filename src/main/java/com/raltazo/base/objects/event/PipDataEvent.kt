/*
 * Bundles an optional CourseDetail, a navigation flag, an optional last node id and a Long play
 * position.
 */
package com.raltazo.base.objects.event

import com.raltazo.base.objects.entity.CourseDetail

class PipDataEvent constructor(val courseInfo: CourseDetail?,
                               val navigatorCourse: Boolean,
                               val lastWatchNodeId: String?,
                               val playPosition: Long)
