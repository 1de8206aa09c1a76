package com.raltazo.base.feature.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.raltazo.base.io.db.DbDataObservable
import com.raltazo.base.objects.enums.DownloadStatus
import com.raltazo.base.utils.DownloadTagUtils

/**
 * Listens to every course queue and writes each task's status, size, progress and speed to its
 * Video row (found by the node id tagged on the task). Callbacks arrive on okdownload's threads.
 */
class DownloadListener : DownloadListener4WithSpeed() {

    override fun taskStart(task: DownloadTask) {
        DbDataObservable.updateVideo(DownloadTagUtils.getTaskName(task), DownloadStatus.START)
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaders: MutableMap<String, MutableList<String>>) {
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaders: MutableMap<String, MutableList<String>>) {
    }

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        DbDataObservable.updateVideo(
            DownloadTagUtils.getTaskName(task), DownloadStatus.INFO_READY, info.totalLength, info.totalOffset
        )
    }

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
    }

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        DbDataObservable.updateVideo(
            DownloadTagUtils.getTaskName(task), DownloadStatus.PROGRESS,
            offset = currentOffset, speed = taskSpeed.instantBytesPerSecondAndFlush
        )
    }

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
    }

    /**
     * A finished file is COMPLETE (progress = size, speed 0); every other end, cancel included,
     * is ERROR, so the task is queued again next time.
     */
    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        val nodeId = DownloadTagUtils.getTaskName(task)
        if (cause == EndCause.COMPLETED) {
            DbDataObservable.updateVideo(nodeId, DownloadStatus.COMPLETE)
        } else {
            DbDataObservable.updateVideo(nodeId, DownloadStatus.ERROR, speed = 0)
        }
    }
}
