package com.raltazo.business.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.raltazo.base.objects.entity.Recommend
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder

class RecommendAdapter internal constructor(
    private val owner: RecommendAdapterFactory,
    function: (ViewGroup, Int) -> BindingViewHolder<*, Recommend>,
    function1: (Int) -> Int,
    helper: LayoutHelper
) :
    BaseVLayoutAdapter<Recommend, BindingViewHolder<*,Recommend>>(function, function1, helper) {
    /**
     * At most three rows, one per recommendation held (a row can't be bound without one); layout
     * comes from the given helper.
     */
    override fun getItemCount(): Int = minOf(3, mData.size)
}
