/*
 * Shows the account-cancellation page: a link to the cancellation terms and a button that, after a
 * confirm dialog, deletes the account on the server. On success it clears the local login in the
 * same steps as a logout and replaces itself with LogoffResultFragment. On failure it toasts the
 * message carried by the failed state.
 */
package com.raltazo.business.ui.setting

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.download.DownloadClientFactory
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.LogoutEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentLogoutBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.home.WebExplorerFragment

/**
 * 注销账号Fragment：注销提示、注销协议，确认后在服务端注销并退出登录，然后显示注销结果
 */
class LogoutFragment : BaseFragment<FragmentLogoutBinding>() {

    private val userModel by lazy {
        // Scoped to the hosting activity, so this is the same UserViewModel the activity's other
        // fragments get, and its logout affects them too.
        ViewModelProvider(baseFragmentActivity, ViewModelFactory())[UserViewModel::class.java]
    }

    override fun initParams(params: Bundle) {

    }

    override fun initDataObserver() {
        initTopbar()
        initBtnClick()
    }

    /**
     * 初始化顶部栏
     */
    private fun initTopbar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle(R.string.cancel_account)
    }

    /**
     * 初始化按钮点击
     */
    private fun initBtnClick() {
        //注销协议
        binding.tvCancelRegister.setOnClickListener {
            startFragment(WebExplorerFragment.instance(H5Options.buildCancelRegister()))
        }
        //注销
        binding.btnLogoff.setOnClickListener {
            // The request starts only after the user confirms.
            showConfirmDialog("提示", "注销后账号将无法恢复，确定注销吗？") {
                accountLogoff()
            }
        }
    }

    private fun accountLogoff() {
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        userModel.userAccountLogoff().observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                Status.START -> showLoading("正在注销...")
                Status.SUCCESS -> {
                    hideLoading()
                    // The member is gone on the server, so the local user is logged out as on logout.
                    MMKVPreference.instance.logout()
                    DownloadClientFactory.getOkDownloadClient().logout()
                    userModel.logout()
                    RxBus.instance.post(LogoutEvent())
                    // Replaces this page so back does not return to a page for an account that no
                    // longer exists.
                    startFragmentAndDestroyCurrent(LogoffResultFragment.instance())
                }
                Status.FAILED -> {
                    hideLoading()
                    ToastUtils.showShort(it.message)
                }
                else -> {
                }
            }
        })
    }

    companion object {

        fun instance(): LogoutFragment {
            return LogoutFragment()
        }
    }
}
