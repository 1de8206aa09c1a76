/*
 * Wraps order, payment, comment and after-sale requests from ApiDataObservable, handing each
 * Observable to the inherited observerSubscribe. The listener is either one the caller supplies or
 * a SimpleObserverListener bound to a fresh MutableLiveData that the method returns. Comment and
 * after-sale submissions first upload local pictures through OssUpload and collect the returned
 * URLs before the submit call. Finishing a member payment also refreshes the user kept in
 * MMKVPreference.
 */
package com.raltazo.business.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.raltazo.base.feature.upload.OssUpload
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.AfterSaleProgress
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.entity.PayRequest
import com.raltazo.base.repository.BaseRepository
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.business.repository.observer.SimpleObserverListener

import io.reactivex.Observable

class OrderRepository : BaseRepository() {

    fun requestOrderList(
        orderStatus: String,
        page: Int,
        size: Int
    ): LiveData<Resource<ListResult<OrderItem>>> {
        // Each call creates a new LiveData, so callers must observe the instance returned by that
        // call; results are not shared between calls.
        val liveData = MutableLiveData<Resource<ListResult<OrderItem>>>()
        observerSubscribe(
            ApiDataObservable.getOrderList(orderStatus, page, size),
            SimpleObserverListener(liveData)
        )
        return liveData
    }

    fun requestOrderDetail(orderId: String): LiveData<Resource<OrderItem>> {
        val resultLiveData = MutableLiveData<Resource<OrderItem>>()

        observerSubscribe(
            ApiDataObservable.getOrderDetail(orderId),
            SimpleObserverListener(resultLiveData)
        )
        return resultLiveData
    }

    fun requestCourseOrder(courseId: String): LiveData<Resource<OrderItem>> {
        val resultLiveData = MutableLiveData<Resource<OrderItem>>()
        observerSubscribe(
            ApiDataObservable.getCourseOrder(courseId),
            SimpleObserverListener(resultLiveData)
        )
        return resultLiveData
    }

    /**
     * Unlike the LiveData methods, the result reaches the caller only through the given listener.
     */
    fun requestMemberOrder(listener: IObserverListener<OrderItem>) {
        observerSubscribe(ApiDataObservable.getMemberOrder(), listener)
    }

    fun requestOrderPay(
        orderNo: String,
        payMethod: Int,
        paySource: Int = 1,
        listener: IObserverListener<PayRequest>
    ) {
        // paySource 1 selects the order pay parameters, and any other value, such as 2, selects
        // the member pay info request.
        observerSubscribe(
            if (paySource == 1) ApiDataObservable.getPayParams(orderNo, payMethod)
            else ApiDataObservable.getMemberPayInfo(orderNo, payMethod),
            listener
        )
    }


    fun requestUpdateStatus(
        orderNo: String,
        payMethod: Int,
        paySource: Int
    ): LiveData<Resource<String>> {
        val resultLiveData = MutableLiveData<Resource<String>>()
        // This uses the same paySource split as requestOrderPay. On the member path, the update's
        // String result, not the user, is what reaches the LiveData. If getUserInfo errors, the
        // whole chain errors even though the member update already succeeded.
        observerSubscribe(
            if (paySource == 1) ApiDataObservable.updateOrderStatus(
                orderNo,
                payMethod
            ) else ApiDataObservable.updateMemberPayInfo(orderNo, payMethod).flatMap {
                // Refresh the stored user, then pass the update result on
                ApiDataObservable.getUserInfo().doOnNext { MMKVPreference.getInstance().setUser(it) }
                    .map { _ -> it }
            }, SimpleObserverListener(resultLiveData)
        )
        return resultLiveData
    }

    fun requestSubmitOrderComment(
        orderId: String?,
        star: Int?,
        comment: String?,
        picList: List<String>
    ): LiveData<Resource<String>> {
        val resultLiveData = MutableLiveData<Resource<String>>()
        // Empty paths are dropped and each remaining picture is uploaded through flatMap, so URLs
        // may arrive out of input order. Uploads that return an empty photoUrl are skipped, and
        // toList waits for all uploads before a single submit. With an empty picList, the submit
        // still runs with an empty list.
        val observable = Observable.fromIterable(picList)
            .filter { it.isNotEmpty() }
            .flatMap { fileName -> OssUpload.getInstance().uploadFile(fileName) }
            .filter { it.photoUrl.isNotEmpty() }
            .map { it.photoUrl }.toList().toObservable().flatMap {
                // For example, three paths where one is empty and one upload returns no URL leave
                // a one-element list here.
                ApiDataObservable.submitOrderComment(orderId, star, comment, it)
            }
        observerSubscribe(observable, SimpleObserverListener(resultLiveData))
        return resultLiveData
    }

    fun requestSubmitOrderAfterSale(
        orderId: String?,
        applyReason: String?,
        applyReasonPicList: List<String>
    ): LiveData<Resource<String>> {
        val resultLiveData = MutableLiveData<Resource<String>>()
        // This is the same upload pipeline as requestSubmitOrderComment, and any upload that
        // errors fails the whole chain, so the after-sale request is never sent.
        val observable = Observable.fromIterable(applyReasonPicList)
            .filter { it.isNotEmpty() }
            .flatMap { fileName -> OssUpload.getInstance().uploadFile(fileName) }
            .filter { it.photoUrl.isNotEmpty() }
            .map { it.photoUrl }.toList().toObservable().flatMap {
                ApiDataObservable.submitOrderAfterSale(orderId, applyReason, it)
            }
        observerSubscribe(observable, SimpleObserverListener(resultLiveData))
        return resultLiveData
    }

    fun requestRevertOrderAfterSale(orderId: String): LiveData<Resource<String>> {
        val resultLiveData = MutableLiveData<Resource<String>>()
        observerSubscribe(
            ApiDataObservable.revertOrderAfterSale(orderId),
            SimpleObserverListener(resultLiveData)
        )
        return resultLiveData
    }

    fun requestSaleProgressInfo(orderId: String): LiveData<Resource<AfterSaleProgress>> {
        val resultLiveData = MutableLiveData<Resource<AfterSaleProgress>>()
        observerSubscribe(
            ApiDataObservable.getSaleProgressInfo(orderId),
            SimpleObserverListener(resultLiveData)
        )
        return resultLiveData
    }



}
