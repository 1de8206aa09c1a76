/*
 * Defines a bottom sheet for choosing video clarity that rounds its panel corners and closes when
 * the user taps outside it.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import com.raltazo.base.ui.arch.BaseBottomFragment
import com.raltazo.business.databinding.FragmentVideoDistinctBinding
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 清晰度选择
 */
class VideoDistinctFragment : BaseBottomFragment<FragmentVideoDistinctBinding>() {

    companion object {

        fun instance(): VideoDistinctFragment {
            return VideoDistinctFragment()
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initParams(bundle: Bundle) {

    }

    override fun initDataObserver() {
        // Sets the corner radius to 16dp, converted to pixels for this device.
        binding.llDistinct.setRadius(
            QMUIDisplayHelper.dp2px(mContext, 16), 3
        )
        // This repeats isCanceledOnTouchOutside directly on the dialog, if one exists.
        dialog?.setCanceledOnTouchOutside(true)
    }

}
