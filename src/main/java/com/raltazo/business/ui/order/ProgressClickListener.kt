/*
 * Opens the after-sale progress page for this order from the list's fragment when the row's
 * progress button is tapped.
 */
package com.raltazo.business.ui.order

import android.view.View
import com.raltazo.base.objects.entity.OrderItem

// 订单行“售后进度”按钮
class ProgressClickListener(private val vh: OrderListFragment.OrderItemVH, private val item: OrderItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        vh.fragment.startFragment(AfterSaleProgressFragment.instance(item.orderId))
    }
}
