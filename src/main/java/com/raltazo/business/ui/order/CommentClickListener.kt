/*
 * Opens the evaluation dialog of the list's fragment for this order when the row's evaluate button
 * is tapped.
 */
package com.raltazo.business.ui.order

import android.view.View
import com.raltazo.base.objects.entity.OrderItem

// 订单行“评价”按钮
class CommentClickListener(private val vh: OrderListFragment.OrderItemVH, private val item: OrderItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        vh.fragment.showEvaluateDialog(item)
    }
}
