/*
 * Loads downloaded courses into an observable list and, on request, asks the repository for
 * download counts for that list. The counts go out as a DownloadEvent on RxBus rather than through
 * LiveData. Deletion returns the repository's LiveData directly, and the repository is released
 * with removeAll when the view model is cleared.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.CountTuple
import com.raltazo.base.objects.event.DownloadEvent
import com.raltazo.business.repository.CourseRepository
import com.raltazo.business.repository.observer.SimpleObserverListener

class DownloadViewModel : ViewModel() {

    private val mRepository = CourseRepository()

    private val downloadData by lazy {
        MediatorLiveData<Resource<List<Course>>>()
    }

    val downloadLiveData: LiveData<Resource<List<Course>>>
        get() = downloadData

    // 加载所有下载的课程
    fun getDownloadVideos() {
        val source = mRepository.getDownloadCourses()
        // Forwards every value from the repository source and detaches that source once a value
        // reports isUnbind.
        downloadData.addSource(source) {
            downloadData.postValue(it)
            if (it.isUnbind()) {
                downloadData.removeSource(source)
            }
        }
    }

    fun syncCourseDownloadInfo() {
        // Works only after getDownloadVideos has delivered a list; with no value yet, it returns
        // without doing anything.
        val list = downloadLiveData.value?.data ?: return
        mRepository.getCourseDownloadInfo(list, object : SimpleObserverListener<CountTuple>() {
            override fun onSuccess(msg: String, result: CountTuple) {
                super.onSuccess(msg, result)
                // Only this success override posts the event.
                RxBus.getInstance().post(DownloadEvent(result))
            }
        })
    }

    fun deleteCourse(courseList: List<Course>): LiveData<Resource<Boolean?>> {
        return mRepository.deleteDownloadCourse(courseList)
    }

    override fun onCleared() {
        super.onCleared()
        mRepository.removeAll()
    }
}
