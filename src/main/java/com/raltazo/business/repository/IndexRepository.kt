/*
 * Loads home-page content from the server: banner and recommendation data combined into one
 * IndexData, paged news, teacher and welfare lists, upload credentials, a welfare hurry-up request
 * and list top covers. The home and paged requests create a LiveData wrapped in a
 * SimpleObserverListener and return it. requestOssConfig, requestHurryUpWelfare and
 * requestListTopCover hand their Observable to a caller-supplied listener and return nothing.
 * Every request goes through the inherited observerSubscribe.
 */
package com.raltazo.business.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.DailyNews
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.base.objects.entity.IndexData
import com.raltazo.base.objects.entity.PageCover
import com.raltazo.base.objects.entity.Recommend
import com.raltazo.base.objects.entity.UploadCredential
import com.raltazo.base.objects.entity.Welfare
import com.raltazo.base.repository.BaseRepository
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.business.repository.observer.SimpleObserverListener
import io.reactivex.Observable

/**
 * 首页Repository
 */
class IndexRepository : BaseRepository() {

    /* ***********************
     *          首页
     * ***********************
     */

    fun requestHomeData() : LiveData<Resource<IndexData>> {
        val netData = MutableLiveData<Resource<IndexData>>()
        // zip subscribes to both requests and builds an IndexData only once each has emitted,
        // pairing their items by position. If either request fails, the zip fails and no partial
        // IndexData is produced. If the banner request emits once and the recommend request twice,
        // only one IndexData is built.
        val observable = Observable
            .zip(
                ApiDataObservable.getIndexBannerList()
                ,ApiDataObservable.getIndexRecommendList()
            ) { bannerData, recommendData ->
                IndexData().also {
                    it.bannerResult = bannerData
                    it.recommendResult = recommendData
                }
            }
        val observer = SimpleObserverListener<IndexData>(netData)
        observerSubscribe(observable,observer)
        return netData
    }

    /**
     * 获取新闻列表
     */
    fun requestNewsList(page: Int,size: Int): LiveData<Resource<ListResult<DailyNews>>> {
        val netData = MutableLiveData<Resource<ListResult<DailyNews>>>()
        val observer = SimpleObserverListener<ListResult<DailyNews>>(netData)
        val observable = ApiDataObservable.getIndexNews(page, size)
        observerSubscribe(observable, observer)
        return netData
    }

    /**
     * 获取老师列表
     */
    fun requestTeacherList(page: Int,size: Int): LiveData<Resource<ListResult<FamousTeacher>>> {
        val netData = MutableLiveData<Resource<ListResult<FamousTeacher>>>()
        val observer = SimpleObserverListener<ListResult<FamousTeacher>>(netData)
        val observable = ApiDataObservable.getIndexGoodTeacher(page, size)
        observerSubscribe(observable, observer)
        return netData
    }

    /****
     * 获取静态服务器配置
     */
    fun requestOssConfig(listener: IObserverListener<UploadCredential>) {
        // Nothing is returned; the UploadCredential arrives only through the given listener, so
        // the caller decides how it is kept.
        val observable = ApiDataObservable.getOssCredential()
        observerSubscribe(observable, listener)
    }


    /* **********************************
     *          福利视频
     * **********************************
     */

    /**
     * 远程获取福利视频列表
     */
    fun requestWelfareList(page: Int, size: Int): LiveData<Resource<ListResult<Welfare>>> {
        val netData = MutableLiveData<Resource<ListResult<Welfare>>>()
        val observer = SimpleObserverListener<ListResult<Welfare>>(netData)
        val observable = ApiDataObservable
            .getWelfareList(page , size)
        observerSubscribe(observable, observer)
        return netData
    }

    /**
     * 催促福利
     * @param id 福利ID
     */
    fun requestHurryUpWelfare(id: String, listener: IObserverListener<Boolean>) {
        // The outcome is reported only through the Boolean listener passed in; the method itself
        // returns nothing.
        val observable = ApiDataObservable.hurryUpWelfare(id)
        observerSubscribe(observable, listener)

    }

    /**
     *列表 top 封面
     */
    fun requestListTopCover(listener: IObserverListener<List<PageCover>>) {
        // Cover data is delivered through the caller's listener; an answer without data reaches it
        // as a failure.
        val observable = ApiDataObservable.getListTopCover()
        observerSubscribe(observable, listener)
    }
}
