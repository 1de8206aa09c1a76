/*
 * Binds one DailyNews to the three-photo news row and makes the row open that news. Text is set
 * straight from the nullable item. Cover URLs at indices 0 to 2 load through the holder delegate's
 * mContext. A click wraps the id and title in H5Options and passes a WebExplorerFragment to the
 * delegate's navigator listener.
 */
package com.raltazo.business.adapter

import androidx.core.view.isVisible
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.DailyNews
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.business.databinding.ItemIndexNew3Binding
import com.raltazo.business.ui.home.WebExplorerFragment
import com.raltazo.business.utils.formatTime

class DailyNews3VhOnUpdate(
    private val vh: IndexAdapterDelegate.DailyNews3VH,
    private val item: DailyNews?
) : (ItemIndexNew3Binding) -> Unit {
    
    override fun invoke(binding: ItemIndexNew3Binding) {
        binding.tvNewsTitle.text = item?.title
        binding.tvNewsSource.text = item?.source
        binding.tvNewsSource.isVisible = !item?.source.isNullOrEmpty()
        // A null item or a null createdTime shows "-".
        binding.tvNewsTime.text = item?.createdTime?.let { it.formatTime() } ?: "-"
        
        // Each image loads only when the list has that index, so a list with two URLs never loads
        // ivNewsPhoto3.
        item?.coverUrlList?.getOrNull(0)?.let { binding.ivNewsPhoto1.loadImage(vh.delegate.mContext, it) }
        item?.coverUrlList?.getOrNull(1)?.let { binding.ivNewsPhoto2.loadImage(vh.delegate.mContext, it) }
        item?.coverUrlList?.getOrNull(2)?.let { binding.ivNewsPhoto3.loadImage(vh.delegate.mContext, it) }
        
        binding.root.setOnClickListener {
            // With a null item the click does nothing, and a null title becomes an empty string.
            item?.let { news ->
                // 构建 H5Options
                val h5Options = H5Options.buildForDailyNews(
                    news.id,
                    news.title ?: ""
                )
                vh.delegate.onNavigatorListener.onNavigator(
                    WebExplorerFragment.instance(h5Options)
                )
            }
        }
    }
}
