/*
 * Exposes course operations as calls that each build an RxJava Observable from ApiDataObservable,
 * DbDataObservable or the download client, pass it to the inherited observerSubscribe with a
 * listener, and return at once. Most methods wrap a new MutableLiveData in a
 * SimpleObserverListener, and the caller reads results from the returned LiveData.
 * downloadCourseVideos and getCourseDownloadInfo instead push results into a listener the caller
 * supplies. Course details fetched from the server pass through local storage before reaching the
 * caller, and deleting courses removes download tasks before database rows.
 */
package com.raltazo.business.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raltazo.base.feature.download.DownloadClientFactory
import com.raltazo.base.io.db.DbDataObservable
import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.CountTuple
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseItem
import com.raltazo.base.repository.BaseRepository
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.business.repository.observer.SimpleObserverListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * 课程Repository
 */
class CourseRepository : BaseRepository() {
    /**
     * 请求课程列表
     * @param page 页码
     * @param size 分页大小
     */
    fun requestCourseList(page: Int, size: Int): LiveData<Resource<ListResult<CourseItem>>> {
        val netData = MutableLiveData<Resource<ListResult<CourseItem>>>()
        val observer = SimpleObserverListener<ListResult<CourseItem>>(netData)
        val observable = ApiDataObservable.getCourseList(page , size)
        observerSubscribe(observable,observer)
        return netData
    }
    /**
     * 请求课程详情
     * @param courseId 课程Id
     */
    fun requestCourseInfo(courseId: String): LiveData<Resource<CourseDetail>> {
        val netData = MutableLiveData<Resource<CourseDetail>>()
        /**
         * notice: onNext接受的是在flatMap中Observable转换后的Observable中的最后返回值
         */
        val observable = ApiDataObservable
            .getCourseInfo(courseId)
            .flatMap { data ->
                DbDataObservable.syncCourseInfoByStorage(data)
            }

        // Because of the flatMap, a failure in the storage step ends the request as an error even
        // when the server answered, so the observer never receives the server's detail.
        val observer = SimpleObserverListener<CourseDetail>(netData)
        observerSubscribe(observable, observer)
        return netData
    }

    /**
     * 更新学习进度
     * @param courseId 课程Id
     * @param sectionId 课程章节Id
     * @param duration 学习时长
     * @param videoProgress 视频进度
     */
    fun updateStudyProgress(courseId: String, sectionId: String, duration: Int, videoProgress: Long): LiveData<Resource<String>> {
        val netData = MutableLiveData<Resource<String>>()
        val observable = ApiDataObservable
            .updateCourseStudy(courseId, sectionId, duration, videoProgress)
        // Unlike the other LiveData methods in this class, this one builds its listener with false
        // as the second argument.
        val observer = SimpleObserverListener<String>(netData, false)
        observerSubscribe(observable, observer)
        return netData
    }

    /**
     * 保存课程详情数据到本地存储
     */
    fun syncCourseInfoByDb(detail: CourseDetail): LiveData<Resource<CourseDetail>> {
        val dbData = MutableLiveData<Resource<CourseDetail>>()
        val observer = SimpleObserverListener<CourseDetail>(dbData)
        // Runs only the storage step that requestCourseInfo chains after its network call, for a
        // detail the caller already holds.
        val observable = DbDataObservable.syncCourseInfoByStorage(detail)
        observerSubscribe(observable, observer)
        return dbData
    }

    /**
     * 下载课程视频
     */
    fun downloadCourseVideos(
        clarity: String,
        courseDetail: CourseDetail,
        listener: IObserverListener<Boolean>
    ) {

        // No LiveData is made here; each Boolean the download Observable emits goes straight to
        // the caller's listener.
        val observable = DbDataObservable
            .startDownloadCourseVideo(clarity, courseDetail)
        observerSubscribe(observable, listener)
    }

    /**
     * 查询下载的课程列表
     */
    fun getDownloadCourses(): LiveData<Resource<List<Course>>> {
        val dbData = MutableLiveData<Resource<List<Course>>>()
        val observer = SimpleObserverListener<List<Course>>(dbData)
        val getDownloadCourseObservable = DbDataObservable.getDownloadCourseList()
        // The map starts the download client on the loaded course list as a side effect, then
        // passes the same list on unchanged, so the caller gets the stored courses while their
        // downloads are started.
        val observable = getDownloadCourseObservable.map<List<Course>> { courses ->
            DownloadClientFactory.getOkDownloadClient().startCourseList(courses)
            courses
        }
        observerSubscribe(observable, observer)
        return dbData
    }

    /**
     * 清除指定课程
     */
    fun deleteDownloadCourse(courseList: List<Course>): LiveData<Resource<Boolean?>> {
        val dbData = MutableLiveData<Resource<Boolean?>>()
        val observer = SimpleObserverListener<Boolean?>(dbData)
        val deleteTaskObservable: Observable<Boolean?> =
            Observable.create { emitter: ObservableEmitter<Boolean?> ->
                DownloadClientFactory.getOkDownloadClient().removeTasks(courseList)
                // Emits true only after removeTasks returns; if it throws, Observable.create turns
                // that into onError, the flatMap below is never reached and the database rows
                // stay.
                emitter.onNext(true)
                emitter.onComplete()
            }
        val observable = deleteTaskObservable.flatMap {
            DbDataObservable.deleteCourseFromDb(courseList)
        }
        observerSubscribe(observable , observer)
        return dbData
    }

    /***
     * 课程下载状态
     */
    fun getCourseDownloadInfo(courseList: List<Course>, listener: IObserverListener<CountTuple>) {
        val getCountTupleObservable = DbDataObservable.getCourseDownloadInfo(courseList)
        // This is the only call in the class that goes through the observerSubscribe overload
        // taking a leading string.
        observerSubscribe("syncCourseInfo", getCountTupleObservable, listener)
    }

}
