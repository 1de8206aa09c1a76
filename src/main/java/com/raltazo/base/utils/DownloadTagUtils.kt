package com.raltazo.base.utils

import com.liulishuo.okdownload.DownloadTask

/**
 * Each okdownload task carries the node id of its video as a tag, so progress can be written to
 * the matching Video row.
 */
object DownloadTagUtils {
    private const val KEY_TASK_NAME = 0

    fun setTaskName(task: DownloadTask, nodeId: String) {
        task.addTag(KEY_TASK_NAME, nodeId)
    }

    fun getTaskName(task: DownloadTask): String? = task.getTag(KEY_TASK_NAME) as String?

    fun clearTaskTags(task: DownloadTask) {
        task.removeTag()
    }
}
