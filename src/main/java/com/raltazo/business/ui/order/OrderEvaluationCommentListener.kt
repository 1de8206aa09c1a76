/*
 * Posts a comment-type OrderEvent on RxBus once the evaluation dialog reports success, for
 * subscribers that refresh orders.
 */
package com.raltazo.business.ui.order

import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.event.OrderEvent

// 评价提交后刷新订单列表
class OrderEvaluationCommentListener : OrderEvaluationFragment.OnCommentOrderListener {
    override fun onCommentOrder() {
        RxBus.getInstance().post(OrderEvent(OrderEvent.TYPE_COMMENT))
    }
}
