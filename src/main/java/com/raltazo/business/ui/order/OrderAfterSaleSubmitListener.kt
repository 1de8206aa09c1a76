/*
 * Posts an after-sale OrderEvent on RxBus when the after-sale dialog reports success, for
 * subscribers that refresh orders.
 */
package com.raltazo.business.ui.order

import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.event.OrderEvent

// 售后申请提交后刷新订单列表
class OrderAfterSaleSubmitListener : OrderAfterSaleFragment.OnSubmitAfterSaleListener {
    override fun onSubmitSuccess() {
        RxBus.getInstance().post(OrderEvent(OrderEvent.TYPE_AFTER_SALE))
    }
}
