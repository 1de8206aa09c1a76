package com.raltazo.business.ui.order

import android.os.Bundle
import android.view.Gravity
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentPayTypeBinding

/**
 * 选择支付方式（支付宝 / 微信）后支付订单；paySource 1 为课程订单，2 为会员订单
 */
class PayTypeFragment : BaseDialogFragment<FragmentPayTypeBinding>() {

    companion object {
        private const val EXTRA_ORDER_NO = "extra_order_no"
        private const val EXTRA_PAY_SOURCE = "extra_pay_source"

        fun instance(orderNo: String?, paySource: Int = 1): PayTypeFragment {
            return PayTypeFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_ORDER_NO, orderNo)
                    putInt(EXTRA_PAY_SOURCE, paySource)
                }
            }
        }
    }

    var onChoosePayListener: OnChoosePayListener? = null

    private var orderNo: String? = null
    private var paySource = 1

    override fun initDataObserver() {
        binding.ibClose.setOnClickListener { dismiss() }
    }

    override fun initParams(bundle: Bundle) {
        orderNo = bundle.getString(EXTRA_ORDER_NO)
        paySource = bundle.getInt(EXTRA_PAY_SOURCE, 1)
    }

    override fun dialogGravity() = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside() = true

    interface OnChoosePayListener {
        fun onPaySuccess()
    }
}
