/*
 * Contract for a course video downloader: queue or drop whole courses, start or stop a course's
 * queue, resolve file paths and reset on logout.
 */
package com.raltazo.base.feature.download

import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.objects.entity.CourseNode

interface IDownloadInterface {
    fun startCourseList(courseList: List<Course>)

    fun removeTasks(courseList: List<Course>)

    fun initCourseTask(course: Course)

    fun getDownloadPath(node: CourseNode): String

    fun queueStart(courseId: String)

    fun queueEnd(courseId: String)

    fun getCachePath(courseId: String?): String

    fun logout()
}
