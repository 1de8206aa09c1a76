/*
 * Bottom dialog that binds a phone number with an SMS code. The code button requests a code for
 * the trimmed phone, shows a spinner while sending, and starts the countdown on success. Typing
 * the sixth character of the code submits it together with the phone as it reads at that moment. A
 * successful bind stores the returned user in MMKVPreference and closes the dialog. The countdown
 * subscription is kept in countDown so it can be replaced or cancelled when the view is destroyed.
 */
package com.raltazo.business.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.databinding.FragmentBindPhoneBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import io.reactivex.disposables.Disposable

/**
 * 绑定手机号：获取短信验证码（60 秒倒计时），输满 6 位验证码后提交。手机号的检查在 UserRepository 中。
 */
class BindPhoneFragment : BaseDialogFragment<FragmentBindPhoneBinding>() {

    companion object {
        /**
         * The submit fires whenever the text length becomes exactly 6, including after deleting
         * back from 7 or replacing one character.
         */
        const val SMS_CODE_LENGTH = 6
        /**
         * Length of the countdown, handed to RxUtils.timeInterval.
         */
        const val SMS_INTERVAL = 60L

        fun instance() = BindPhoneFragment()
    }

    // The activity's model: the profile page observing the user shows the new phone.
    private val userModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory())[UserViewModel::class.java]
    }

    private var countDown: Disposable? = null

    override fun initParams(bundle: Bundle) {}

    override fun initDataObserver() {
        binding.flValidCode.setOnClickListener {
            // While sending, showSending disables the button, so repeated taps do not stack
            // requests. A failure re-enables it without starting a countdown.
            userModel.getSmsCode(binding.edtPhone.text.toString().trim()).observe(this, Observer {
                when (it.status) {
                    Status.START -> showSending(true)
                    Status.SUCCESS -> {
                        showSending(false)
                        ToastUtils.showShort("验证码已发送")
                        startCountDown()
                    }
                    else -> showSending(false)
                }
            })
        }

        binding.edtSmsCode.doAfterTextChanged {
            if (it?.length == SMS_CODE_LENGTH) {
                bindPhone(it.toString())
            }
        }
        binding.ibClose.setOnClickListener { dismiss() }
    }

    private fun bindPhone(code: String) {
        // The phone is read again at submit time, so edits made after the code was sent are what
        // gets bound.
        userModel.modifyPhoneWithCode(code, binding.edtPhone.text.toString().trim()).observe(this, Observer {
            when (it.status) {
                Status.START -> showLoading("正在绑定...")
                Status.SUCCESS -> {
                    hideLoading()
                    // The repository hands back the user without storing it.
                    MMKVPreference.instance.user = it.data
                    ToastUtils.showShort("绑定成功！")
                    dismiss()
                }
                else -> hideLoading()
            }
        })
    }

    private fun showSending(sending: Boolean) {
        binding.lvLoading.visibility = if (sending) View.VISIBLE else View.GONE
        binding.tvValidCode.visibility = if (sending) View.GONE else View.VISIBLE
        binding.flValidCode.isEnabled = !sending
    }

    // The button stays disabled while the countdown runs and offers a new code at the end.
    private fun startCountDown() {
        // Any earlier countdown is cancelled first, so two subscriptions never write the label.
        RxUtils.cancel(countDown)
        binding.flValidCode.isEnabled = false
        // A value above zero is shown as seconds left, e.g. 42 gives "42s后重新获取". Zero or less
        // restores the label and re-enables the button.
        countDown = RxUtils.timeInterval(SMS_INTERVAL).subscribe { left ->
            if (left > 0) {
                binding.tvValidCode.text = "${left}s后重新获取"
            } else {
                binding.tvValidCode.text = "重新获取"
                binding.flValidCode.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled here so the subscriber stops touching views of the destroyed layout.
        RxUtils.cancel(countDown)
    }

    override fun isCanceledOnTouchOutside() = false

    override fun dialogGravity() = Gravity.BOTTOM
}
