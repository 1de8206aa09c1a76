package com.raltazo.business.ui.order

import androidx.fragment.app.FragmentManager
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder

/**
 * 订单列表内容：每行由列表所在的 OrderListFragment 的 OrderItemVH 展示
 */
class OrderListContentAdapter : BaseVLayoutAdapter<OrderItem, BindingViewHolder<*, OrderItem>>({ parent, _ ->
    // The list sits in its fragment's view, so the fragment is found from the list itself.
    FragmentManager.findFragment<OrderListFragment>(parent).OrderItemVH(parent)
})
