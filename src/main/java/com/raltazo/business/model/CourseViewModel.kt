/*
 * Exposes course data to screens through a single CourseRepository, whose removeAll runs when the
 * view model is cleared. The paged course list flows through one MediatorLiveData. The detail,
 * study-progress and download-sync calls return the repository's own LiveData, and video download
 * reports back through the given listener.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseItem
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.business.repository.CourseRepository

class CourseViewModel : ViewModel() {

    private val mRepository = CourseRepository()

    private val courseLiveData by lazy {
        MediatorLiveData<Resource<ListResult<CourseItem>>>()
    }

    val liveData: LiveData<Resource<ListResult<CourseItem>>>
        get() = courseLiveData

    /**
     * Each call attaches a new repository source for that page, fixed at 10 items, to the same
     * mediator, so every page's results reach one observer.
     */
    fun getCourseList(page: Int) {
        val source = mRepository.requestCourseList(page, 10)
        courseLiveData.addSource(source) {
            courseLiveData.postValue(it)
            // Once a value reports isUnbind, the source is detached and no further values from it
            // are forwarded.
            if (it.isUnbind()) {
                courseLiveData.removeSource(source)
            }
        }
    }

    fun getCourseInfo(courseId: String): LiveData<Resource<CourseDetail>> {
        return mRepository.requestCourseInfo(courseId)
    }

    // 更新学习信息
    fun updateStudyInfo(
        courseId: String, sectionId: String, duration: Int, videoProgress: Long
    ): LiveData<Resource<String>> {
        return mRepository.updateStudyProgress(courseId, sectionId, duration, videoProgress)
    }

    // 同步课程下载信息
    fun syncCourseDownloadInfo(detail: CourseDetail): LiveData<Resource<CourseDetail>> {
        return mRepository.syncCourseInfoByDb(detail)
    }

    // 开始下载课程中所有的视频到本地
    fun startDownloadCourse(
        clarity: String, detail: CourseDetail,
        listener: IObserverListener<Boolean>
    ) {
        mRepository.downloadCourseVideos(clarity, detail, listener)
    }

    override fun onCleared() {
        super.onCleared()
        mRepository.removeAll()
    }
}
