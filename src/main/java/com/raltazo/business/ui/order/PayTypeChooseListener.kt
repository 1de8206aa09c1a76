/*
 * Posts a pay-type OrderEvent on RxBus when the pay dialog reports a successful payment.
 */
package com.raltazo.business.ui.order

import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.event.OrderEvent

// 支付成功后刷新订单列表
class PayTypeChooseListener : PayTypeFragment.OnChoosePayListener {
    override fun onPaySuccess() {
        RxBus.getInstance().post(OrderEvent(OrderEvent.TYPE_PAY))
    }
}
