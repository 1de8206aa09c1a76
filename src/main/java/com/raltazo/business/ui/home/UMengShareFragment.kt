/*
 * Bottom sheet that shares the H5Options given to it, to WeChat, WeChat Moments, Sina Weibo or
 * QZone, through UMengShare and then closes. instance stores the options in the arguments, and
 * initParams reads them back into a field that every click handler checks. If the options are
 * absent, each share button only dismisses the sheet.
 */
package com.raltazo.business.ui.home

import android.os.Bundle
import com.raltazo.base.feature.umeng.UMengShare
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.ui.arch.BaseBottomFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentUmengShareBinding
import com.umeng.socialize.bean.SHARE_MEDIA

class UMengShareFragment : BaseBottomFragment<FragmentUmengShareBinding>() {

    companion object {
        /**
         * Argument key that instance writes and initParams reads for the Parcelable options.
         */
        const val SHARE_OPTION = "share_option"

        fun instance(options: H5Options): UMengShareFragment {
            val fragment = UMengShareFragment()
            val bundle = Bundle()
            bundle.putParcelable(SHARE_OPTION, options)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * Null until initParams runs, or when the argument was absent.
     */
    private var options: H5Options? = null

    override fun initParams(bundle: Bundle) {
        options = bundle.getParcelable(SHARE_OPTION)
    }

    override fun initDataObserver() {
        binding.ivWx.setOnClickListener {
            options?.let {
                // An empty mini-program path shares a plain link; otherwise a WeChat mini-program
                // card is shared with that path. Both use shareUrl when it is set and url
                // otherwise.
                if (it.shareMinPath.isEmpty()) {
                    UMengShare.shareLink(
                        SHARE_MEDIA.WEIXIN,
                        it.shareTitle, it.shareContent, it.shareUrl ?: it.url, R.drawable.ic_launcher_share,
                    )
                } else {
                    UMengShare.shareWxMin(
                        it.shareTitle, it.shareContent, it.shareUrl ?: it.url, it.shareMinPath, R.drawable.ic_launcher_share,
                    )
                }
            }
            // The sheet closes whether or not options were present.
            dismiss()
        }
        binding.ivCircle.setOnClickListener {
            options?.let {
                UMengShare.shareLink(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    it.shareTitle, it.shareContent, it.shareUrl ?: it.url, R.drawable.ic_launcher_share,
                )
            }
            dismiss()
        }
        binding.ivSina.setOnClickListener {
            options?.let {
                UMengShare.shareLink(
                    SHARE_MEDIA.SINA,
                    it.shareTitle, it.shareContent, it.shareUrl ?: it.url, R.drawable.ic_launcher_share,
                )
            }
            dismiss()
        }
        binding.ivQzone.setOnClickListener {
            options?.let {
                UMengShare.shareLink(
                    SHARE_MEDIA.QZONE,
                    it.shareTitle, it.shareContent, it.shareUrl ?: it.url, R.drawable.ic_launcher_share,
                )
            }
            dismiss()
        }
        // Cancel closes the sheet without sharing.
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
