/*
 * Draws the load-more footer for a UIState and starts paging. The item is matched against the
 * delegate's STATE_MORE_EMPTY and STATE_MORE_ERROR values to show a no-more text, a retry button,
 * or the loading view. Any other state shows loading and asks the delegate's news action listener
 * for page mNewsPage.
 */
package com.raltazo.business.adapter

import androidx.core.view.isVisible
import com.raltazo.base.objects.entity.UIState
import com.raltazo.business.databinding.ItemStateBinding

class LoadMoreVhOnUpdate(
    private val vh: IndexAdapterDelegate.LoadMoreVH,
    private val item: UIState
) : (ItemStateBinding) -> Unit {
    
    override fun invoke(binding: ItemStateBinding) {
        // Matching uses equals against the delegate's values, so an unmatched state falls through
        // to loading.
        when (item) {
            vh.delegate.STATE_MORE_EMPTY -> {
                binding.tvNoMore.isVisible = true
                item.stateTxt?.let { binding.tvNoMore.text = it }
                binding.btnButton.isVisible = false
                binding.lvLoading.isVisible = false
            }
            
            vh.delegate.STATE_MORE_ERROR -> {
                binding.tvNoMore.isVisible = true
                item.stateTxt?.let { binding.tvNoMore.text = it }
                binding.btnButton.isVisible = true
                item.stateBtn?.let {
                    binding.btnButton.text = it
                    // The retry listener is attached only when stateBtn is not null.
                    binding.btnButton.setOnClickListener { vh.delegate.onNewsActionListener?.onRetry() }
                }
                binding.lvLoading.isVisible = false
            }
            
            else -> {
                binding.tvNoMore.isVisible = false
                binding.btnButton.isVisible = false
                binding.lvLoading.isVisible = true
                
                // The flag is set right after the request, so rebinding the footer while it stays
                // true sends no second request.
                if (!vh.delegate.isLoading) {
                    vh.delegate.onNewsActionListener?.onLoadMore(vh.delegate.mNewsPage)
                    vh.delegate.isLoading = true
                }
            }
        }
    }
}
