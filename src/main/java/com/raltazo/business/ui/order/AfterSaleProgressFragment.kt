/*
 * Shows an order's after-sale progress and lets the user withdraw the application. With an order
 * id, it loads the progress once and fills three step times, a waiting time, the refund amount,
 * the reason and the photos. Without an id, nothing loads and the withdraw button does nothing. A
 * successful withdrawal posts an OrderEvent on RxBus and a MapEffect before popping back.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.chat.ChatService
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.entity.AfterSaleProgress
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.OrderEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentSaleProgressBinding
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.repository.observer.SimpleObserverListener
import com.qmuiteam.qmui.arch.effect.MapEffect
import org.joda.time.DateTime

/**
 * 售后进度：三步进度（提交申请 / 客服处理 / 退款到账）、退款金额、原因与图片，可撤销申请
 */
class AfterSaleProgressFragment : BaseFragment<FragmentSaleProgressBinding>() {

    companion object {
        private const val KEY_ORDER_ID = "orderId"

        fun instance(orderId: String?) = AfterSaleProgressFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ORDER_ID, orderId)
            }
        }
    }

    private var orderId: String? = null

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(OrderViewModel::class.java)
    }

    private val photoAdapter by lazy { OrderPhotoAdapter(this) }

    override fun initParams(params: Bundle) {
        orderId = params.getString(KEY_ORDER_ID)
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle("售后进度")
        // Photos are laid out four to a row.
        binding.rvPhotoList.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvPhotoList.adapter = photoAdapter
        binding.btnRevert.setOnClickListener { startRevertAfterSale() }
        binding.ivOrderService.setOnClickListener {
            ChatService.getInstance().openServiceSession(baseFragmentActivity, SimpleObserverListener<String>(null, false))
        }
        orderId?.let { id ->
            mViewModel.getAfterSaleProcessInfo(id).observe(this, Observer {
                // Only a SUCCESS with data fills the page; any other result leaves the views as
                // laid out.
                if (it.status == Status.SUCCESS) {
                    it.data?.let { progress -> initProgressData(progress) }
                }
            })
        }
    }

    /**
     * The handling flows are the steps in order: each one reached shows its time under its step.
     */
    private fun initProgressData(progress: AfterSaleProgress) {
        val flows = progress.handleFlows ?: emptyList()
        val stepTimes = listOf(binding.tvSubmitTime, binding.tvServiceTime, binding.tvMoneyTime)
        // Example: with two flows, the submit and service times are filled and the refund time
        // shows "-".
        stepTimes.forEachIndexed { index, view ->
            view.text = flows.getOrNull(index)?.handleTime?.toString("MM-dd HH:mm") ?: "-"
        }
        flows.firstOrNull()?.handleTime?.let {
            // The waiting time runs from the first flow's time to now. It is computed once when
            // the data arrives and shown as minutes and seconds only.
            val waited = DateTime(System.currentTimeMillis() - it.millis)
            binding.tvCountDown.text = "已等待${waited.toString("mm:ss")}，客服正在处理"
        }
        // A null refund amount shows as "¥0".
        binding.tvRefundAmount.text = "¥${progress.refundAmount ?: "0"}"
        binding.tvFeedback.text = progress.applyReason
        photoAdapter.showPhotos(progress.applyReasonPicList ?: emptyList())
    }

    private fun startRevertAfterSale() {
        val id = orderId ?: return
        mViewModel.revertOrderAfterSale(id).observe(this, Observer {
            when (it.status) {
                Status.START -> showLoading("正在撤销...")
                Status.SUCCESS -> {
                    hideLoading()
                    ToastUtils.showShort("已撤销售后申请")
                    // The bus event goes out first and the effect second; both are sent before the
                    // page pops.
                    RxBus.getInstance().post(OrderEvent(OrderEvent.TYPE_REVERT_SALE))
                    // The order detail below this page reloads the order on this effect.
                    notifyEffect(MapEffect(mapOf("orderEvent" to OrderEvent.TYPE_REVERT_SALE)))
                    popBackStack()
                }
                else -> hideLoading()
            }
        })
    }
}
