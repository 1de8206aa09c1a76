/*
 * Holds the home screen's state: three lazily created MediatorLiveData hold the home data, a
 * teacher list and a news list, and UI code reads them through read-only LiveData getters while
 * calling the request methods to fill them. Each request method takes a LiveData from
 * IndexRepository, adds it as a source and forwards every Resource it emits with postValue,
 * dropping the source once that Resource reports isUnbind(). A MediatorLiveData only observes its
 * sources while it has an active observer, so a getter must be observed for results to flow. The
 * OSS config and cover requests use callbacks instead and store their results elsewhere.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.raltazo.base.feature.upload.OssUpload
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.DailyNews
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.base.objects.entity.IndexData
import com.raltazo.base.objects.entity.PageCover
import com.raltazo.base.objects.entity.UploadCredential
import com.raltazo.business.manager.ScreenCoverManager
import com.raltazo.business.repository.IndexRepository
import com.raltazo.business.repository.observer.SimpleObserverListener

/**
 * @description 主页数据
 */
class IndexViewModel:ViewModel() {
    private val indexRepository = IndexRepository()
    /**
     * Created on first access; getIndexData returns this same instance, so observers attached
     * before or after getIndexTopData see one stream.
     */
    private val indexLiveData:MediatorLiveData<Resource<IndexData>> by lazy {
        MediatorLiveData<Resource<IndexData>>()
    }
    private val newsLiveData:MediatorLiveData<Resource<ListResult<DailyNews>>> by lazy {
        MediatorLiveData<Resource<ListResult<DailyNews>>>()
    }

    private val teacherLiveData:MediatorLiveData<Resource<ListResult<FamousTeacher>>> by lazy {
        MediatorLiveData<Resource<ListResult<FamousTeacher>>>()
    }

    /**
     * 返回首页数据
     */
    fun getIndexData():LiveData<Resource<IndexData>>{
        return indexLiveData
    }

    fun getTeacherData():LiveData<Resource<ListResult<FamousTeacher>>>{
        return teacherLiveData
    }

    /**
     * 返回最近资讯数据
     */
    fun getNewsData():LiveData<Resource<ListResult<DailyNews>>>{
        return newsLiveData
    }

    /**
     * 请求首页数据
     */
    fun getIndexTopData(){
        val startResourceLiveData = indexRepository.requestHomeData()

        // Each call adds the LiveData returned by that call, so calling again before an earlier
        // source unbinds leaves several sources posting into indexLiveData, and observers see
        // whichever posted last.
        indexLiveData.addSource(startResourceLiveData, object :Observer<Resource<IndexData>>{
            override fun onChanged(t: Resource<IndexData>) {
                indexLiveData.postValue(t)
                if (t.isUnbind()){
                    indexLiveData.removeSource(startResourceLiveData)
                }
            }
        })
    }

    fun getTeacherList(){
        // Uses fixed arguments 1 and 3, unlike TeacherListViewModel, which passes a
        // caller-supplied page and 10.
        val resourceLiveData = indexRepository.requestTeacherList(1, 3)
        teacherLiveData.addSource(resourceLiveData, object :Observer<Resource<ListResult<FamousTeacher>>>{
            override fun onChanged(t: Resource<ListResult<FamousTeacher>>) {
                teacherLiveData.postValue(t)
                if (t.isUnbind()){
                    teacherLiveData.removeSource(resourceLiveData)
                }
            }
        })
    }

    fun getNewsList(page:Int){
        val resourceLiveData = indexRepository.requestNewsList(page, 10)
        newsLiveData.addSource(resourceLiveData, object :Observer<Resource<ListResult<DailyNews>>>{
            override fun onChanged(t: Resource<ListResult<DailyNews>>) {
                newsLiveData.postValue(t)
                if (t.isUnbind()){
                    newsLiveData.removeSource(resourceLiveData)
                }
            }
        })
    }

    fun getOssConfigInfo(){
        indexRepository.requestOssConfig(object : SimpleObserverListener<UploadCredential>(null, false){
            override fun onSuccess(msg: String, result: UploadCredential) {
                super.onSuccess(msg, result)
                MMKVPreference.getInstance().setUpload(result)
                val credentials = result.credentials
                // The credential is saved through MMKVPreference even when its credentials are
                // null, but the upload client is initialised only when credentials are present.
                if (credentials != null){
                    OssUpload.getInstance().initOssClient(credentials)
                }
            }
        })
    }

    fun getListTopCover(){
        indexRepository.requestListTopCover(object :SimpleObserverListener<List<PageCover>>(null, false){
            override fun onSuccess(msg: String, result: List<PageCover>) {
                super.onSuccess(msg, result)
                ScreenCoverManager.get().saveCoverData(result)
            }
        })
    }

}
