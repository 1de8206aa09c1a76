package com.raltazo.business.ui.launcher

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentLoginBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 账号登录：账号和密码交给 UserViewModel.accountLogin，登录成功后回调并关闭
 */
class LoginFragment : BaseDialogFragment<FragmentLoginBinding>() {

    companion object {
        fun instance() = LoginFragment()
    }

    var mOnLoginListener: OnLoginListener? = null

    /**
     * The shared user data may still hold an earlier login; only answers to this dialog's own
     * request count.
     */
    private var isLoginRequested = false

    private val userModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory())[UserViewModel::class.java]
    }

    override fun initDataObserver() {
        binding.ibClose.setOnClickListener { dismiss() }
        binding.btnLogin.setOnClickListener {
            isLoginRequested = true
            userModel.accountLogin(
                binding.edtAccount.text.toString().trim(),
                binding.edtPassword.text.toString()
            )
        }
        // Failures are shown by the request's listener; the dialog stays for another try.
        userModel.user.observe(this, Observer {
            if (isLoginRequested && it?.status == Status.SUCCESS && it.data != null) {
                mOnLoginListener?.onLogin()
                dismiss()
            }
        })
    }

    override fun initParams(bundle: Bundle) {}

    override fun isCanceledOnTouchOutside() = false

    interface OnLoginListener {
        fun onLogin()
    }
}
