package com.raltazo.business.adapter

import com.raltazo.base.feature.extension.loadImage
import com.raltazo.business.databinding.LayoutIndexHeaderBinding
import com.raltazo.business.manager.ScreenCoverManager

/**
 * Binds the feed header: the home cover, the banner and the four entries below it.
 */
class HeaderVhOnUpdate(
    val vh: IndexAdapterDelegate.HeaderVH,
    private val item: Int?
) : (LayoutIndexHeaderBinding) -> Unit {

    override fun invoke(binding: LayoutIndexHeaderBinding) {
        // Cover type "1" is the home page's; without a stored cover the layout's own colour stays.
        ScreenCoverManager.get().getCoverUrlByType("1")?.let {
            binding.ivHomeCover.loadImage(vh.delegate.mContext, it)
        }
        // The banner takes its adapter once (a second set registers it twice); a rebound row
        // that was recycled starts cycling again.
        if (binding.bannerIndex.adapter !== vh.delegate.bannerAdapter) {
            binding.bannerIndex.setAdapter(vh.delegate.bannerAdapter)
        }
        binding.bannerIndex.start()
        binding.llIndexWelfare.setOnClickListener(HeaderVhWelfareClickListener(this))
        binding.llQuestionBank.setOnClickListener(HeaderVhQuestionBankClickListener(this))

        // The exam entry opens no page.
        binding.llIndexExam.setOnClickListener(HeaderVhEmptyClickListener)
    }
}
