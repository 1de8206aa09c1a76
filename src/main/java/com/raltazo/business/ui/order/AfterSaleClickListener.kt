/*
 * Click handler for an order row's after-sale button, passing the row's OrderItem to the owning
 * fragment's after-sale dialog.
 */
package com.raltazo.business.ui.order

import android.view.View
import com.raltazo.base.objects.entity.OrderItem

// 订单行“售后”按钮
class AfterSaleClickListener(private val vh: OrderListFragment.OrderItemVH, private val item: OrderItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        vh.fragment.showAfterSaleDialog(item)
    }
}
