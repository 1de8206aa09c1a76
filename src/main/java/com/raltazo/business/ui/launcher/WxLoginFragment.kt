package com.raltazo.business.ui.launcher

import android.os.Bundle
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentLoginWxBinding
import com.raltazo.business.ui.home.WebExplorerFragment
import com.qmuiteam.qmui.arch.QMUIFragment

/**
 * 登录方式选择：微信一键登录或账号登录，以及协议链接
 */
class WxLoginFragment : BaseDialogFragment<FragmentLoginWxBinding>() {

    companion object {
        fun instance() = WxLoginFragment()
    }

    var wxLoginListener: OnWxLoginListener? = null

    override fun initDataObserver() {
        binding.ibClose.setOnClickListener { dismiss() }
        binding.btnLogin.setOnClickListener {
            dismiss()
            wxLoginListener?.accountLogin()
        }
        binding.tvAgreement.setOnClickListener {
            wxLoginListener?.onStartFragment(WebExplorerFragment.instance(H5Options.buildUserAgreement()))
        }
        binding.tvPrivacy.setOnClickListener {
            wxLoginListener?.onStartFragment(WebExplorerFragment.instance(H5Options.buildUserPrivacy()))
        }
    }

    override fun initParams(bundle: Bundle) {}

    override fun isCanceledOnTouchOutside() = false

    interface OnWxLoginListener {
        /**
         * Lets the host open a page, since this dialog does not navigate itself.
         */
        fun onStartFragment(fragment: QMUIFragment)

        fun onWxLogin()

        fun accountLogin()
    }
}
