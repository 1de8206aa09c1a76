/*
 * Builds a two-row header adapter. Position 0 maps to the delegate's header holder, and any other
 * position maps to a fixed recommend title row with no top or bottom margin.
 */
package com.raltazo.business.adapter

import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.business.R

internal class HeaderAdapterFactory(private val delegate: IndexAdapterDelegate) :
    () -> BaseVLayoutAdapter<Int, BindingViewHolder<*, Int>> {
    override fun invoke(): BaseVLayoutAdapter<Int, BindingViewHolder<*, Int>> =
        object : BaseVLayoutAdapter<Int, BindingViewHolder<*, Int>>(
            { parent, type ->
                when (type) {
                    // Holders are chosen by the view type from the function below, not by
                    // position.
                    IndexAdapterDelegate.TYPE_HEADER -> delegate.HeaderVH(parent)
                    else ->
                        IndexAdapterDelegate.TitleHeaderVH(
                            parent,
                            "精选推荐",
                            R.drawable.bg_recommend,
                            0,
                            0
                        )
                }
            },
            {
                when (it) {
                    // Only position 0 is the header; with two rows, position 1 is the title row.
                    0 -> IndexAdapterDelegate.TYPE_HEADER
                    else -> IndexAdapterDelegate.TYPE_TITLE_HEADER
                }
            }
        ) {
            // Rows are counted without reading mData, so the row count never depends on the data
            // set.
            override fun getItemCount(): Int = 2
        }
}
