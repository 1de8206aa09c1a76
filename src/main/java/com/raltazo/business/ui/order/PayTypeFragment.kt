/*
 * Shows a bottom dialog that pays an existing order. The user picks Alipay or WeChat, and payNow
 * asks OrderViewModel for the payment through the activity. When that succeeds, updateOrderStatus
 * reports the order as paid to the server. Only after this second call succeeds does the dialog
 * toast, notify onChoosePayListener and close. orderNo, paySource and payMethod are the state both
 * calls read.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.objects.entity.PayResponse
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentPayTypeBinding
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.repository.observer.SimpleObserverListener

/**
 * 选择支付方式（支付宝 / 微信）并支付一个已生成的订单；paySource 1 为课程订单，2 为会员订单
 */
class PayTypeFragment : BaseDialogFragment<FragmentPayTypeBinding>() {

    companion object {
        private const val KEY_ORDER_NO = "orderNo"
        private const val KEY_PAY_SOURCE = "paySource"

        /**
         * paySource defaults to 1 here, and initParams falls back to 1 again if the key is
         * missing.
         */
        fun instance(orderNo: String?, paySource: Int = 1) = PayTypeFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ORDER_NO, orderNo)
                putInt(KEY_PAY_SOURCE, paySource)
            }
        }
    }

    /**
     * The opener sets this before showing the dialog; when it is null, nobody is told of success.
     */
    var onChoosePayListener: OnChoosePayListener? = null

    private var orderNo: String? = null

    private var paySource = 1

    private var payMethod = 2 //1-微信，2-支付宝

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(OrderViewModel::class.java)
    }

    override fun initParams(bundle: Bundle) {
        orderNo = bundle.getString(KEY_ORDER_NO)
        paySource = bundle.getInt(KEY_PAY_SOURCE, 1)
    }

    override fun initDataObserver() {
        with(binding) {
            // Alipay starts selected to match the default payMethod of 2.
            flPayAli.isSelected = true
            // The two click handlers keep exactly one option selected and payMethod in step with
            // it.
            flPayAli.setOnClickListener {
                flPayAli.isSelected = true
                flPayWx.isSelected = false
                payMethod = 2
            }
            flPayWx.setOnClickListener {
                flPayWx.isSelected = true
                flPayAli.isSelected = false
                payMethod = 1
            }
            btnPayNow.setOnClickListener { payNow() }
            ibClose.setOnClickListener { dismiss() }
        }
    }

    private fun payNow() {
        // Without an order number the tap does nothing.
        val orderNo = orderNo ?: return
        // Only onSuccess is overridden; other outcomes stay with SimpleObserverListener and never
        // reach updateOrderStatus.
        mViewModel.getPayInfo(requireActivity(), orderNo, payMethod, object : SimpleObserverListener<PayResponse>() {
            override fun onSuccess(msg: String, result: PayResponse) {
                super.onSuccess(msg, result)
                updateOrderStatus(orderNo)
            }
        }, paySource)
    }

    /**
     * The order counts as paid only once the server has taken the new status.
     */
    private fun updateOrderStatus(orderNo: String) {
        // payMethod is read when this runs, so the server gets the option selected at that moment.
        mViewModel.updateOrderStatus(orderNo, payMethod, paySource).observe(this, Observer {
            when (it.status) {
                Status.START -> showLoading("正在更新...")
                Status.SUCCESS -> {
                    hideLoading()
                    ToastUtils.showShort("支付成功！")
                    onChoosePayListener?.onPaySuccess()
                    dismiss()
                }
                else -> hideLoading()
            }
        })
    }

    /**
     * Unlike the evaluation and after-sale dialogs, a tap outside closes this one.
     */
    override fun isCanceledOnTouchOutside() = true

    override fun dialogGravity() = Gravity.BOTTOM

    interface OnChoosePayListener {
        fun onPaySuccess()
    }
}
