/*
 * Holds running totals for speed, progress, duration and view progress, and copies them onto a
 * Course.
 */
package com.raltazo.base.objects.entity

import com.raltazo.base.io.db.entity.Course

class CountTuple(
        var totalSpeed: Long = 0,
        var totalProgress: Long = 0,
        var totalDuration: Double = 0.0,
        var totalViewProgress: Long = 0) {
    var tagId: String? = null

    /**
     * Does nothing when item is null; tagId is not copied.
     */
    fun copyFieldValue(item: Course?) {
        item?.downloadSpeed = totalSpeed;
        item?.downloadProgress = totalProgress;
        item?.totalDuration = totalDuration;
        item?.viewProgress = totalViewProgress;
    }
}
