package com.raltazo.business.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.raltazo.base.objects.entity.Recommend
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder

class RecommendAdapter internal constructor(
    private val owner: RecommendAdapterFactory,
    viewHolderCreator: (ViewGroup, Int) -> BindingViewHolder<*, Recommend>,
    viewTypeFunction: (Int) -> Int,
    helper: LayoutHelper
) :
    BaseVLayoutAdapter<Recommend, BindingViewHolder<*,Recommend>>(viewHolderCreator, viewTypeFunction, helper) {
    /**
     * At most three rows, one per recommendation held (a row can't be bound without one); layout
     * comes from the given helper.
     */
    override fun getItemCount(): Int = minOf(3, mData.size)
}
