/*
 * Bottom dialog offering WeChat login, a switch to account login, and the agreement and privacy
 * pages, all reported to the host through wxLoginListener. The WeChat button first runs a
 * third-party authorization. When it completes with a code, isLogging is set and the code goes to
 * userModel.wxLogin. The observer then treats START, SUCCESS and FAILED as the account dialog
 * does. The other buttons only dismiss the dialog or hand a page to the host.
 */
package com.raltazo.business.ui.launcher

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.feature.umeng.SimpleUMAuthListener
import com.raltazo.base.feature.umeng.UMengShare
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentLoginWxBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.home.WebExplorerFragment
import com.qmuiteam.qmui.arch.QMUIFragment
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 登录方式选择：微信一键登录，或转到账号登录。结果通过 wxLoginListener 交给打开它的页面。
 */
class WxLoginFragment : BaseDialogFragment<FragmentLoginWxBinding>() {

    companion object {
        fun instance() = WxLoginFragment()
    }

    var wxLoginListener: OnWxLoginListener? = null

    // The activity's model, so the pages observing the user see the login as well.
    private val userModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory())[UserViewModel::class.java]
    }

    // The user data is shared, so only results after this dialog's own request count.
    private var isLogging = false

    override fun initParams(bundle: Bundle) {}

    override fun initDataObserver() {
        userModel.user.observe(this, Observer {
            if (!isLogging) return@Observer
            when (it?.status) {
                Status.START -> showLoading("正在登录...")
                Status.SUCCESS -> {
                    isLogging = false
                    hideLoading()
                    dismiss()
                    wxLoginListener?.onWxLogin()
                }
                Status.FAILED -> {
                    isLogging = false
                    hideLoading()
                }
                else -> {}
            }
        })

        binding.btnWxLogin.setOnClickListener {
            UMengShare.thirdAuth(requireActivity(), SHARE_MEDIA.WEIXIN, object : SimpleUMAuthListener() {
                override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
                    // If the authorization data has no "code", nothing is sent and isLogging stays
                    // false, so the observer keeps ignoring user results.
                    data["code"]?.let { code ->
                        isLogging = true
                        userModel.wxLogin(code)
                    }
                }
            })
        }
        binding.btnLogin.setOnClickListener {
            // The dialog closes first, then the host is told to start account login; with no
            // listener, the tap only closes it.
            dismiss()
            wxLoginListener?.accountLogin()
        }
        binding.tvAgreement.setOnClickListener {
            wxLoginListener?.onStartFragment(WebExplorerFragment.instance(H5Options.buildUserAgreement()))
        }
        binding.tvPrivacy.setOnClickListener {
            wxLoginListener?.onStartFragment(WebExplorerFragment.instance(H5Options.buildUserPrivacy()))
        }
        binding.ibClose.setOnClickListener { dismiss() }
    }

    /**
     * Unlike the account dialog, this one can be cancelled by touching outside it.
     */
    override fun isCanceledOnTouchOutside() = true

    override fun dialogGravity() = Gravity.BOTTOM

    interface OnWxLoginListener {
        /**
         * Opens a page (the agreement or the privacy policy) from the host, since this dialog does
         * not navigate itself.
         */
        fun onStartFragment(fragment: QMUIFragment)

        /**
         * Called after a successful WeChat login, once the dialog has been dismissed.
         */
        fun onWxLogin()

        /**
         * Called when the user chooses account login, after this dialog has dismissed itself.
         */
        fun accountLogin()
    }
}
