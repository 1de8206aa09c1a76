/*
 * Drives the order screens: an order list and a single-order detail are kept in lazily created
 * MediatorLiveData and exposed as read-only properties, while the remaining actions return the
 * repository's LiveData directly for the caller to observe. The list and detail requests add the
 * repository LiveData as a source, repost each Resource and remove the source once it reports
 * isUnbind(). getPayInfo chains two steps: it first fetches a PayRequest from OrderRepository,
 * then hands that request to ThirdPayHandler along with the caller's listener. onDestroy pushes a
 * finish Resource into the list stream.
 */
package com.raltazo.business.model

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.raltazo.base.feature.pay.ThirdPayHandler
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.AfterSaleProgress
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.entity.PayRequest
import com.raltazo.base.objects.entity.PayResponse
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.business.repository.OrderRepository
import com.raltazo.business.repository.observer.SimpleObserverListener

class OrderViewModel:ViewModel() {
    private val mRepository = OrderRepository()

    private val orderListData:MediatorLiveData<Resource<ListResult<OrderItem>>> by lazy {
        MediatorLiveData()
    }

    private val orderDetailData:MediatorLiveData<Resource<OrderItem>> by lazy {
        MediatorLiveData()
    }

    /**
     * Both getOrderDetail and getCourseOrderInfo feed this stream, so observers cannot tell which
     * request produced the current value; the source that posts last wins.
     */
    val orderLiveData:LiveData<Resource<OrderItem>>
        get() = orderDetailData

    val orderListLiveData:LiveData<Resource<ListResult<OrderItem>>>
        get() = orderListData

    fun getOrderListByStatus(orderStatus:String, page:Int){
        val resource = mRepository.requestOrderList(orderStatus, page, 10)
        orderListData.addSource(resource, object :Observer<Resource<ListResult<OrderItem>>>{
            override fun onChanged(t: Resource<ListResult<OrderItem>>) {
                // postValue hands the value to the main thread asynchronously, so if two values
                // are posted before it runs, only the last one is delivered.
                orderListData.postValue(t)
                if (t.isUnbind()){
                    orderListData.removeSource(resource)
                }
            }
        })
    }

    fun getOrderDetail(orderId: String){
        val resourceLiveData = mRepository.requestOrderDetail(orderId)
        orderDetailData.addSource(resourceLiveData,object :Observer<Resource<OrderItem>>{
            override fun onChanged(it: Resource<OrderItem>) {
                orderDetailData.postValue(it)
                if (it.isUnbind()) {
                    orderDetailData.removeSource(resourceLiveData)
                }
            }
        })
    }

    fun getCourseOrderInfo(courseId:String){
        val mediatorLiveData = mRepository.requestCourseOrder(courseId)
        orderDetailData.addSource(mediatorLiveData, object :Observer<Resource<OrderItem>>{
            override fun onChanged(t: Resource<OrderItem>) {
                orderDetailData.postValue(t)
                if (t.isUnbind()){
                    orderDetailData.removeSource(mediatorLiveData)
                }
            }
        })
    }

    /**
     * 获取支付信息
     */
    fun getPayInfo(activity: Activity,orderNo:String,payMethod:Int,payListener: IObserverListener<PayResponse>,paySource:Int=1){
        // paySource defaults to 1. The listener created here only receives the PayRequest, while
        // payListener is passed on to ThirdPayHandler together with it.
        mRepository.requestOrderPay(orderNo,payMethod,paySource,object :SimpleObserverListener<PayRequest>(){
            override fun onSuccess(msg: String, result: PayRequest) {
                super.onSuccess(msg, result)
                // A payMethod of 1 routes to wxPay; any other value, such as 0 or 2, routes to
                // aliPay, which is the only branch that also needs the Activity.
                if (payMethod != 1) {
                    ThirdPayHandler.aliPay(activity,result,payListener)
                } else {
                    ThirdPayHandler.wxPay(result,payListener)
                }
            }
        })
    }

    /**
     * 更新订单状态
     */
    fun updateOrderStatus(orderNo: String,payMethod: Int,paySource:Int=1):LiveData<Resource<String>>{
        return mRepository.requestUpdateStatus(orderNo,payMethod,paySource)
    }

    /**
     * 提交订单评价
     */
    fun submitOrderComment(orderId: String?,star:Int?,comment:String?,picList:List<String>):LiveData<Resource<String>>{
        return mRepository.requestSubmitOrderComment(orderId,star,comment,picList)
    }

    /**
     * 提交售后申请
     */
    fun submitOrderAfterSale(orderId: String?,applyReason:String?,applyReasonPicList:List<String>):LiveData<Resource<String>>{
        return mRepository.requestSubmitOrderAfterSale(orderId,applyReason,applyReasonPicList)
    }

    /**
     * 撤销售后
     */
    fun revertOrderAfterSale(orderId: String):LiveData<Resource<String>>{
        return mRepository.requestRevertOrderAfterSale(orderId)
    }

    fun getAfterSaleProcessInfo(orderId: String):LiveData<Resource<AfterSaleProgress>>{
        return mRepository.requestSaleProgressInfo(orderId)
    }

    /**
     * 结束订单相关的请求
     */
    fun onDestroy(){
        // Uses setValue, so it must be called on the main thread, and current observers receive
        // the finish Resource synchronously.
        orderListData.value = Resource.finish()
    }

}
