/*
 * Shows the list fragment's pay-type dialog for this order when the row's wait-pay button is
 * tapped.
 */
package com.raltazo.business.ui.order

import android.view.View
import com.raltazo.base.objects.entity.OrderItem

// 订单行“待支付”按钮
class WaitPayClickListener(private val vh: OrderListFragment.OrderItemVH, private val item: OrderItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        vh.fragment.showChoosePayTypeDialog(item)
    }
}
