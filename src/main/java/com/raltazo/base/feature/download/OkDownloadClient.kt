/*
 * Downloads course videos with OkDownload, keeping one parallel DownloadContext per course id in a
 * map that all methods share. initCourseTask builds a context from a course's unfinished videos
 * into a per-user, per-course, per-clarity folder and starts it. queueStart and queueEnd start or
 * stop a stored context. removeTasks stops a course, clears its tags, forgets it and empties its
 * folder, and logout does all but the deletion for every course. Every path needs a logged-in user
 * id from MMKVPreference.
 */
package com.raltazo.base.feature.download

import com.blankj.utilcode.util.FileUtils
import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.io.db.entity.Video
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.base.objects.enums.DownloadStatus
import com.raltazo.base.utils.commonCachePath
import com.raltazo.base.utils.commonStoragePath
import com.raltazo.base.utils.DownloadTagUtils
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask

import java.io.File

class OkDownloadClient private constructor() : IDownloadInterface {

    /**
     * Set by initCourseTask just before its tasks are built; createDownloadTask requires it
     * non-null, and logout resets it.
     */
    private var downloadDir: File? = null

    /**
     * Course id to its built context; a course present here is skipped by startCourseList.
     */
    private val courseContextMap = mutableMapOf<String, DownloadContext>()

    private val listener = DownloadListener()

    companion object {
        val instance: OkDownloadClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OkDownloadClient()
        }
    }

    /**
     * 添加任务列表
     */
    override fun startCourseList(courseList: List<Course>) {
        // Courses that already hold a context are left alone, so repeated calls do not queue them
        // again.
        val filteredCourseList = courseList.filter { course ->
            courseContextMap[course.id] == null
        }
        filteredCourseList.forEach {
            initCourseTask(it)
        }
    }

    /**
     * 为每一门课初始化下载任务
     */
    override fun initCourseTask(course: Course) {
        val userId = MMKVPreference.instance.userId
        // With no logged-in user there is no folder to write to, so the course is skipped without
        // error.
        if (userId.isNullOrBlank()) {
            return
        }
        // Example: storage root, user u1, course c9 and clarity 720 give root/u1/c9/720.
        val dirFile = File("${commonStoragePath}${File.separator}${userId}${File.separator}${course.id}"
            , course.clarity
        )
        downloadDir = dirFile
        // Made here once: the queue's parallel tasks would otherwise race to create it, and the
        // losers fail with "Create parent folder failed".
        FileUtils.createOrExistsDir(dirFile)

        val queueSet = DownloadContext.QueueSet()
        queueSet.setParentPathFile(dirFile)
        queueSet.setMinIntervalMillisCallbackProcess(500)

        // Extends the existing context if the course was queued before, otherwise starts a fresh
        // one from these queue settings.
        val builder = courseContextMap[course.id]?.toBuilder() ?: queueSet.commit()
        // Videos already COMPLETE are not queued again; a null video list builds a context with no
        // new tasks.
        course.courseVideo?.asSequence()
            ?.filterNot { it.status == DownloadStatus.COMPLETE }
            ?.forEach {
                val downloadTask = createDownloadTask(it)
                builder.bindSetTask(downloadTask)
                //设置任务tag
                DownloadTagUtils.setTaskName(downloadTask, it.nodeId)
            }
        val context = builder.build()
        courseContextMap[course.id] = context
        queueStart(course.id)
    }

    /**
     * 移除任务
     */
    override fun removeTasks(courseList: List<Course>) {
        courseList.forEach {
            val userId = MMKVPreference.instance.userId
            if (userId.isNullOrBlank()) {
                // This return leaves the whole loop, so with no user none of the courses is
                // removed.
                return
            }
            // Stopped while still in the map; once removed, queueEnd could no longer reach it.
            queueEnd(it.id)//失效本地管理的context
            //取消tag
            courseContextMap[it.id]?.tasks?.forEach { task ->
                DownloadTagUtils.clearTaskTags(task)
            }
            courseContextMap.remove(it.id)
            //清除当前课程目录里的所以文件
            val courseDirPath = "${commonStoragePath}${File.separator}${userId}"
            // Empties root/user/courseId, every clarity folder included, but keeps that folder
            // itself.
            FileUtils.deleteAllInDir(File(courseDirPath, it.id))
        }
    }

    private fun createDownloadTask(videoInfo: Video): DownloadTask {
        // Files are named nodeId plus the URL's extension, e.g. n5 with .../a.mp4 gives n5.mp4; a
        // file already completed is passed over.
        return DownloadTask.Builder(videoInfo.fileUrl, downloadDir!!)
            .setFilename(videoInfo.nodeId + "." + FileUtils.getFileExtension(videoInfo.fileUrl))
            .setFilenameFromResponse(false)
            .setPassIfAlreadyCompleted(true)
            .setConnectionCount(1)
            .setPreAllocateLength(false)
            .setMinIntervalMillisCallbackProcess(1000)
            .setWifiRequired(false)
            .setAutoCallbackToUIThread(false)
            .setPriority(0)
            .setReadBufferSize(4096)
            .setFlushBufferSize(16384)
            .setSyncBufferSize(65536)
            .setSyncBufferIntervalMillis(2000)
            .build()
    }

    override fun queueStart(courseId: String) {
        // Unknown course ids are ignored; progress goes to the one shared listener.
        courseContextMap[courseId]?.startOnParallel(listener)
    }

    override fun queueEnd(courseId: String) {
        courseContextMap[courseId]?.stop()
    }

    override fun getCachePath(courseId: String?): String {
        // A null id gives the cache root followed by a separator.
        return "${commonCachePath}${File.separator}${courseId?:""}"
    }

    /**
     * 给外部提供默认下载路径
     */
    override fun getDownloadPath(node: CourseNode): String {
        val userId = MMKVPreference.instance.userId
        // Follows initCourseTask's layout with clarity fixed at 720, giving
        // root/user/courseId/720/id.ext.
        val downloadCoursePath = "${commonStoragePath}${File.separator}${userId}${File.separator}${node.courseId}" +
                "${File.separator}720"
        // The extension comes from the first 720 video's URL, or from an empty string when there
        // is none.
        val url = node.videoList?.filter { it.videoClarity == "720" }?.firstOrNull()?.videoUrl?: ""
        val fileName = node.id + "." + FileUtils.getFileExtension(url)
        return "${downloadCoursePath}${File.separator}${fileName}"
    }

    override fun logout() {
        // Each context is stopped and untagged before the map is emptied; afterwards a new
        // initCourseTask must set the folder again.
        courseContextMap.forEach {
            queueEnd(it.key)
            it.value.tasks.forEach {  task ->
                DownloadTagUtils.clearTaskTags(task)
            }
        }
        courseContextMap.clear()
        downloadDir = null
    }
}
