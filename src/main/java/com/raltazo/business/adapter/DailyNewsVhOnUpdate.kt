/*
 * Binds one DailyNews to the single-photo news row and makes the row open that news. Only the
 * first cover URL is loaded, using the holder delegate's mContext. A click wraps the id and title
 * in H5Options and passes a WebExplorerFragment to the delegate's navigator listener.
 */
package com.raltazo.business.adapter

import androidx.core.view.isVisible
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.DailyNews
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.business.databinding.ItemIndexNewsBinding
import com.raltazo.business.ui.home.WebExplorerFragment
import com.raltazo.business.utils.formatTime

class DailyNewsVhOnUpdate(
    private val vh: IndexAdapterDelegate.DailyNewsVH,
    private val item: DailyNews?
) : (ItemIndexNewsBinding) -> Unit {
    
    override fun invoke(binding: ItemIndexNewsBinding) {
        binding.tvNewsTitle.text = item?.title
        binding.tvNewsSource.text = item?.source
        // The source view is hidden when source is null or empty, and also when item itself is
        // null.
        binding.tvNewsSource.isVisible = !item?.source.isNullOrEmpty()
        binding.tvNewsTime.text = item?.createdTime?.let { it.formatTime() } ?: "-"
        item?.coverUrlList?.getOrNull(0)?.let { binding.ivNewsPhoto.loadImage(vh.delegate.mContext, it) }
        
        binding.root.setOnClickListener {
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
