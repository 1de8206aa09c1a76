/*
 * Bottom dialog for account and password login. The login button sets isLogging and calls
 * accountLogin on the activity's UserViewModel. While isLogging is set, the observer of the shared
 * user data shows loading on START. On SUCCESS it dismisses the dialog and then calls
 * mOnLoginListener. On FAILED it only hides loading and keeps the dialog open.
 */
package com.raltazo.business.ui.launcher

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentLoginBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 账号密码登录。输入的检查与出错提示在 UserRepository 中，登录成功后通过 mOnLoginListener 通知。
 */
class LoginFragment : BaseDialogFragment<FragmentLoginBinding>() {

    companion object {
        fun instance() = LoginFragment()
    }

    var mOnLoginListener: OnLoginListener? = null

    private val userModel by lazy {
        // Scoped to the activity, so this is the same model the host pages observe.
        ViewModelProvider(requireActivity(), ViewModelFactory())[UserViewModel::class.java]
    }

    // The user data is shared, so only results after this dialog's own request count.
    private var isLogging = false

    override fun initParams(bundle: Bundle) {}

    override fun initDataObserver() {
        userModel.user.observe(this, Observer {
            // LiveData hands the latest value to a new observer at once; with isLogging still
            // false, that earlier result is ignored.
            if (!isLogging) return@Observer
            when (it?.status) {
                Status.START -> showLoading("正在登录...")
                Status.SUCCESS -> {
                    isLogging = false
                    hideLoading()
                    dismiss()
                    mOnLoginListener?.onLogin()
                }
                Status.FAILED -> {
                    isLogging = false
                    hideLoading()
                }
                else -> {}
            }
        })

        binding.btnLogin.setOnClickListener {
            isLogging = true
            // The account is trimmed but the password is sent as typed.
            userModel.accountLogin(binding.edtAccount.text.toString().trim(), binding.edtPassword.text.toString())
        }
        binding.ibClose.setOnClickListener { dismiss() }
    }

    override fun isCanceledOnTouchOutside() = false

    override fun dialogGravity() = Gravity.BOTTOM

    interface OnLoginListener {
        fun onLogin()
    }
}
