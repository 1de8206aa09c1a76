/*
 * Builds a one-row footer adapter. Every row gets the load-more view type and the delegate's
 * load-more holder, whatever type is asked for.
 */
package com.raltazo.business.adapter

import com.raltazo.base.objects.entity.UIState
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder

internal class LoadMoreAdapterFactory(private val delegate: IndexAdapterDelegate) :
    () -> BaseVLayoutAdapter<UIState, BindingViewHolder<*, UIState>> {
    override fun invoke(): BaseVLayoutAdapter<UIState, BindingViewHolder<*, UIState>> =
        object : BaseVLayoutAdapter<UIState, BindingViewHolder<*, UIState>>(
            { p, _ -> delegate.LoadMoreVH(p) },
            { IndexAdapterDelegate.TYPE_LOAD_MORE }
        ) {
            // The footer row is counted whether or not a UIState is held.
            override fun getItemCount(): Int = 1
        }
}
