/*
 * Wraps Room DAO calls for downloaded courses and their videos in RxJava Observables, and scopes
 * every query by the user id read from MMKVPreference. The read paths load courses, attach their
 * videos and merge in per-course counts. The write paths store a course and its videos before
 * handing the course to the download client, update one video's status and progress, or delete
 * courses along with their videos. The create and map bodies query only on subscription, on the
 * subscriber's thread. The database is built without allowing main-thread queries, so that thread
 * must not be the main one.
 */
package com.raltazo.base.io.db

import com.raltazo.base.feature.download.DownloadClientFactory
import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.CountTuple
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.enums.DownloadStatus
import io.reactivex.Observable
import timber.log.Timber

class DbDataObservable {
    companion object {

        /**
         * 获取本地已下载的课程记录
         */
        fun getDownloadCourseList(): Observable<MutableList<Course>> {
            // When the DAO returns no list, only completion is sent, so the result completes with
            // no item instead of an empty list. An empty list still yields one empty list.
            return Observable.create<MutableList<Course>> {
                val courseDao = AppDatabase.getInstance().courseDao()
                val courseList = courseDao?.getCourseList(MMKVPreference.getInstance().userId)
                courseList?.let { list ->
                    // Each course takes back its stored videos, so its unfinished ones can be queued again.
                    list.forEach { course -> course.courseVideo = AppDatabase.getInstance().videoDao().getVideos(course.id, course.userId) }
                    it.onNext(list)
                }
                it.onComplete()
            }.flatMap { list ->
                Observable.fromIterable(list)
                    .flatMap { course ->
                        getCourseCountInfo(course.id)
                            .map {
                                // The count tuple's copyFieldValue is given the course, and the
                                // course itself is emitted, so the list holds the same Course
                                // objects.
                                it.copyFieldValue(course)
                                course
                            }
                    }.toList().toObservable()
            }
        }
        /**
         * 遍历检查章节列表，给每个课程节点设置当前的下载状态
         */
        fun syncCourseInfoByStorage(detail: CourseDetail): Observable<CourseDetail> {
            // The DAO is fetched when the method is called, not on subscription, so a first call
            // may build the database on the caller's thread.
            val dao = AppDatabase.getInstance().videoDao()
            // The detail is changed in place, and that same instance is emitted. A node with no
            // stored video row for this user gets NONE.
            return Observable.just(detail).map {
                for (chapter in it.category.orEmpty()) {
                    for (node in chapter.children.orEmpty()) {
                        val videoById = dao?.getVideoById(node.id, MMKVPreference.getInstance().userId)
                        node.downloadStatus = videoById?.status ?: DownloadStatus.NONE
                    }
                }
                it
            }
        }

        /**
         * 开始下载视频至本地
         */
        fun startDownloadCourseVideo(clarity: String, courseDetail: CourseDetail): Observable<Boolean> {
            // The user id is read when the method is called, so the rows are stored under that id
            // even if the user changes before subscription.
            val userId = MMKVPreference.getInstance().userId
            return Observable.create<Boolean> {
                //缓存视频列表信息
                val course = courseDetail.buildDownloadCourse(userId, clarity)
                val courseDao = AppDatabase.getInstance().courseDao()
                // The course and video rows are written before initCourseTask, so they already
                // exist when the task is set up.
                courseDao?.insertOrUpdate(course)
                //缓存视频信息
                for (video in course.courseVideo.orEmpty()) {
                    val videoDao = AppDatabase.getInstance().videoDao()
                    videoDao?.insertOrUpdate(video)
                }
                //进行视频下载
                DownloadClientFactory.okDownloadClient.initCourseTask(course)
                // True only means the rows were stored and the task was initialised, not that any
                // video finished downloading.
                it.onNext(true)
                it.onComplete()
            }
        }

        /**
         * 获取当前课程记录的统计信息
         * @param tagId 课程id
         */
        private fun getCourseCountInfo(tagId: String): Observable<CountTuple> {
            return Observable.create<CountTuple> {
                val videoDao = AppDatabase.getInstance().videoDao()
                val countInfo = videoDao?.countCourseInfo(tagId,MMKVPreference.getInstance().userId)
                //查询不到记录时返回默认值
                it.onNext(countInfo ?: CountTuple())
                it.onComplete()
            }
        }

        /**
         * 更新视频进度点
         * @param nodeId 视频id
         * @param status 下载状态
         * @param total 文件大小
         * @param offset 下载进度
         * @param speed 下载速度
         */
        fun updateVideo(nodeId: String?, status: DownloadStatus, total: Long? = null, offset: Long? = null, speed: Long? = null) {
            // Unlike the other methods, this reads and writes directly on the calling thread
            // instead of inside an Observable.
            val videoDao = AppDatabase.getInstance().videoDao()
            // A null nodeId, or a video with no stored row for the current user, makes the call do
            // nothing.
            if (nodeId != null) {
                val data = videoDao
                    ?.getVideoById(nodeId, MMKVPreference.getInstance().userId)?.apply {
                        this.status = status
                        // COMPLETE copies the new total, or the stored fileSize without one, so
                        // with fileSize 500 and total 800, progress becomes 800. An explicit
                        // offset still wins.
                        if (DownloadStatus.COMPLETE == status) {
                            this.progress = total ?: fileSize
                            this.speed = 0
                        }
                        total?.let { this.fileSize = it }
                        offset?.let { this.progress = it }
                        speed?.let { this.speed = it }
                    }
                if (data != null) {
                    videoDao.insertOrUpdate(data)
                    Timber.d("Update Video, id= $nodeId")
                }
            }
        }

        /**
         * 删除已下载的课程
         */
        fun deleteCourseFromDb(courseList: List<Course>):Observable<Boolean> {
           // Course rows and their video rows are deleted. True is emitted once every course is
           // processed, even for an empty list.
           return Observable.fromIterable(courseList).map { course->
                val courseDao = AppDatabase.getInstance().courseDao()
                courseDao?.deleteCourse(course)
                // Videos are matched by the course's own id and userId, not by the current user.
                AppDatabase.getInstance().videoDao().deleteVideos(course.id, course.userId)
            }.toList().toObservable().map { true }
        }

        /**
         * 获取课程下载进度
         */
        fun getCourseDownloadInfo(courseList: List<Course>): Observable<CountTuple> {
            // Elvis binds tighter than <, so the check is (progress ?: 0) < (total ?: 0). For
            // example, null and 800 is kept, 800 and 800 is dropped, and null and null is dropped.
            // One tuple tagged with the course id is emitted per unfinished course, and none at
            // all when every course is finished.
            return Observable.fromIterable(courseList).filter {course->
                course.downloadProgress ?: 0 < course.totalSize ?: 0
            }.flatMap { course->
                getCourseCountInfo(course.id).map {
                    it.tagId = course.id
                    it
                }
            }
        }

    }
}
