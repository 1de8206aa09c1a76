/*
 * Submits user feedback after uploading its pictures and pages through past feedback; both methods
 * return a LiveData fed by a SimpleObserverListener.
 */
package com.raltazo.business.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raltazo.base.feature.upload.OssUpload
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.FeedbackInfo
import com.raltazo.base.repository.BaseRepository
import com.raltazo.business.repository.observer.SimpleObserverListener
import io.reactivex.Observable
import io.reactivex.functions.Predicate

/**
 * 反馈Repository
 */
class FeedbackRepository : BaseRepository() {
    fun requestSubmitFeedbackComment(contact: String?, type: String, comment: String?, picList: List<String>): LiveData<Resource<String?>> {
        val netData = MutableLiveData<Resource<String?>>()
        // Empty paths are dropped, each remaining picture is uploaded through OssUpload, and
        // results without a photoUrl are dropped. toList waits for every upload before the single
        // submit call, and flatMap does not keep picList order. Example: picList ["a", "", "b"],
        // where b's upload returns an empty photoUrl, submits only a's URL. An empty picList still
        // submits, with an empty list, but any failed upload fails the chain and nothing is
        // submitted.
        var observable =
            Observable.fromIterable(picList)
                .filter(Predicate { t -> t.isNotEmpty() })
                .flatMap { s: String ->
                    OssUpload.getInstance().uploadFile(s)
                        .filter { t -> t.photoUrl.isNotEmpty() }
                }.map { it.photoUrl }
                .toList()
                .toObservable()
                .flatMap { t -> ApiDataObservable.submitFeedbackComment(contact, type, comment, t) }
        observerSubscribe(observable, SimpleObserverListener(netData))
        return netData
    }

    fun requestFeedbackList(page: Int, size: Int): LiveData<Resource<ListResult<FeedbackInfo>>> {
        val netData = MutableLiveData<Resource<ListResult<FeedbackInfo>>>()
        val observable = ApiDataObservable.getFeedbackInfoList(page, size)
        val observer = SimpleObserverListener<ListResult<FeedbackInfo>>(netData)
        observerSubscribe(observable, observer)
        return netData
    }
}
