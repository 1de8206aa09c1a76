/*
 * Builds the daily-news adapter. getItemViewType picks a view type from each item's cover count,
 * and the creator lambda maps that type to the delegate's three-image holder or its default
 * holder.
 */
package com.raltazo.business.adapter

import com.raltazo.base.objects.entity.DailyNews
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import kotlin.collections.getOrNull

internal class DailyNewsAdapterFactory(private val delegate: IndexAdapterDelegate) :
    () -> BaseVLayoutAdapter<DailyNews, BindingViewHolder<*, DailyNews>> {
    override fun invoke(): BaseVLayoutAdapter<DailyNews, BindingViewHolder<*, DailyNews>> =
        object : BaseVLayoutAdapter<DailyNews, BindingViewHolder<*, DailyNews>>(
            { p, type ->
                when (type) {
                    // Any type other than the three-image one falls back to the default holder, so
                    // the two whens must stay in step.
                    IndexAdapterDelegate.TYPE_DAILY_NEWS3 -> delegate.DailyNews3VH(p)
                    else -> delegate.DailyNewsVH(p)
                }
            }
        ) {
            // News with exactly three covers use the three-image layout.
            override fun getItemViewType(position: Int): Int =
                when (mData.getOrNull(position)?.coverUrlList?.size) {
                    // Example: 3 covers give TYPE_DAILY_NEWS3. One, two or four covers, a null
                    // list, or a position past the data all give TYPE_DAILY_NEWS.
                    3 -> IndexAdapterDelegate.TYPE_DAILY_NEWS3
                    else -> IndexAdapterDelegate.TYPE_DAILY_NEWS
                }
        }
}
