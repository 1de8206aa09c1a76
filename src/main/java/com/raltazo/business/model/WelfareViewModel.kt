/*
 * Loads paged welfare lists into one MediatorLiveData holder exposed as liveData. It also sends
 * hurry-up requests, and each of those returns its own new LiveData, so those results stay out of
 * the list holder.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.Welfare
import com.raltazo.business.repository.IndexRepository
import com.raltazo.business.repository.observer.SimpleObserverListener

/**
 * 福利ViewModel
 */
class WelfareViewModel : ViewModel() {


    private val repository = IndexRepository()

    private val welfareData by lazy {
        MediatorLiveData<Resource<ListResult<Welfare>>>()
    }

    val liveData: LiveData<Resource<ListResult<Welfare>>>
        get() = welfareData

    /**
     * 获取福利列表
     */
    fun getWelfareList(page: Int) {
        // Pages are requested ten at a time; the caller picks the page number.
        val liveData = repository.requestWelfareList(page, 10)
        // Each emission is re-posted into welfareData, and the source is removed once a Resource
        // reports isUnbind.
        welfareData.addSource(liveData) { resource ->
            welfareData.postValue(resource)
            if (resource.isUnbind) {
                welfareData.removeSource(liveData)
            }
        }
    }

    /**
     * 福利催更接口
     */
    fun hurryUpWelfare(id: String): LiveData<Resource<Boolean>> {
        // A new holder is made for every call and passed to the repository wrapped in
        // SimpleObserverListener, so each caller observes only the result of its own request.
        val result = MutableLiveData<Resource<Boolean>>()
        repository.requestHurryUpWelfare(id, SimpleObserverListener(result))
        return result
    }


}
