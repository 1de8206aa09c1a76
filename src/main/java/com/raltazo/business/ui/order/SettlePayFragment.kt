/*
 * Shows a course order awaiting payment and handles paying for it. The course id comes from the
 * arguments. initDataObserver creates the view model and observes its order data. It then requests
 * the order info once at start and again whenever a MemberEvent arrives, so the member pricing
 * shown stays current. The selected pay method is stored in payMethod, and both payNow and
 * updateOrderStatus send it. When payment succeeds, the order status is updated, and a successful
 * update closes the screen. Every back press goes through a confirm dialog first.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.entity.PayResponse
import com.raltazo.base.objects.enums.ProType
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.MemberEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentSettlePayBinding
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.repository.observer.SimpleObserverListener
import com.raltazo.business.ui.home.WebBridgeFragment
import com.qmuiteam.qmui.arch.effect.MapEffect
import io.reactivex.disposables.Disposable

class SettlePayFragment : BaseFragment<FragmentSettlePayBinding>() {

    companion object {

        private const val KEY_COURSE_ID = "courseId"

        /**
         * When courseId is null, no arguments bundle is attached, so no order is ever requested.
         */
        fun instance(courseId: String?): SettlePayFragment {
            return SettlePayFragment().apply {
                courseId?.let {
                    arguments = Bundle().apply {
                        putString(KEY_COURSE_ID, it)
                    }
                }
            }
        }
    }

    private var courseId: String? = null

    private lateinit var mViewModel: OrderViewModel

    /**
     * Set only by initCourseOrderData. payNow and updateOrderStatus do nothing while it is null,
     * that is, before the first successful order load.
     */
    private var orderInfo: OrderItem? = null

    /**
     * Starts at 2 to match rlPayAli being preselected in initBtnClick. The two row click listeners
     * keep it in step with whichever row is selected.
     */
    private var payMethod = 2 //1-微信，2-支付宝

    /**
     * Kept so the subscription can be cancelled both before resubscribing and in onDestroy.
     */
    private var memberPayDisposable: Disposable? = null

    override fun initParams(bundle: Bundle) {
        courseId = bundle.getString(KEY_COURSE_ID)
    }

    override fun initDataObserver() {
        initTopBar()
        initBtnClick()
        val factory = ViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(OrderViewModel::class.java)
        // Only SUCCESS results that carry data update the screen. Other statuses are ignored here.
        mViewModel.orderLiveData.observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                it.data?.let { it1 -> initCourseOrderData(it1) }
            }
        })
        // Cancelling first means a repeated call does not leave an older subscription running
        // alongside the new one.
        RxUtils.cancel(memberPayDisposable)
        memberPayDisposable = RxBus.getInstance()
            .toObservable(MemberEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe {
                // Refetches after a membership change, so the discount text and the amount to pay
                // reflect the new member type.
                courseId?.let { id -> mViewModel.getCourseOrderInfo(id) }
            }
        courseId?.let { id -> mViewModel.getCourseOrderInfo(id) }
    }

    private fun initTopBar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { showLeaveDialog() }
        binding.tbTopbar.setTitle(resources.getString(R.string.order_settle_pay))
    }

    private fun initBtnClick() {
        with(binding) {
            rlPayAli.isSelected = true
            rlPayAli.setOnClickListener {
                rlPayAli.isSelected = true
                rlPayWx.isSelected = false
                payMethod = 2
            }
            rlPayWx.setOnClickListener {
                rlPayWx.isSelected = true
                rlPayAli.isSelected = false
                payMethod = 1
            }
            btnPayNow.setOnClickListener {
                payNow()
            }
            tvPurchaseMember.setOnClickListener {
                val user = MMKVPreference.getInstance().user
                // Only users whose type is NONE are sent to the membership page. A null user gives
                // a null type, so the click does nothing.
                if (user?.type == ProType.NONE) {
                    val options = H5Options.buildForMemberPro()
                    startFragment(WebBridgeFragment.instance(options))
                }
            }
        }
    }

    private fun payNow() {
        orderInfo?.let {
            mViewModel.getPayInfo(
                baseFragmentActivity, it.orderNo, payMethod,
                object : SimpleObserverListener<PayResponse>() {
                    override fun onSuccess(msg: String, result: PayResponse) {
                        super.onSuccess(msg, result)
                        ToastUtils.showShort("支付成功！")
                        // Emits an effect with isHaveBought set to "1" before the order status
                        // update is requested.
                        notifyEffect(MapEffect(hashMapOf("isHaveBought" to "1")))
                        updateOrderStatus()
                    }
                })
        }
    }

    private fun initCourseOrderData(order: OrderItem) {
        orderInfo = order
        with(binding) {
            tvGoodsName.text = order.courseTitle
            val pic = order.coursePic
            if (pic != null) {
                ivOrderCover.loadImage(this@SettlePayFragment, pic)
            }
            val user = MMKVPreference.getInstance().user
            tvOrderPrice.text = "¥${order.coursePrice}"
            // A member is a non-null user whose type is not NONE. Example: a non-member with
            // discountAmount 30 sees "年费会员本单可省¥30", and the purchase text reads "开通会员" with an
            // arrow icon.
            tvDiscount.text =
                if (user != null && user.type != ProType.NONE) "年费会员" else "年费会员本单可省¥${order.discountAmount}"
            if (user != null && user.type != ProType.NONE) {
                tvPurchaseMember.text = "已省${order.discountAmount}"
                tvPurchaseMember.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                tvPurchaseMember.text = "开通会员"
                tvPurchaseMember.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_pro_right, 0
                )
            }
            tvTotalPrice.text = "¥${order.coursePrice}"
            tvTotalPay.text = "¥${order.actualPaid}"
            tvOrderNo.text = order.orderNo
            // Shows "-" when the creation time is missing.
            tvOrderTime.text = order.orderCreatedTime?.toString("yyyy-MM-dd HH:mm:ss") ?: "-"
        }
    }

    private fun updateOrderStatus() {
        orderInfo?.let {
            // Each call creates and observes a new LiveData tied to this fragment's lifecycle.
            mViewModel.updateOrderStatus(it.orderNo, payMethod).observe(this, Observer { item ->
                if (item.status == Status.SUCCESS) {
                    ToastUtils.showShort("支付成功！")
                    // Calls the parent's back handling directly, because the overridden
                    // onBackPressed would only reopen the leave dialog.
                    super.onBackPressed()
                }
            })
        }
    }

    private fun showLeaveDialog() {
        // The first action leaves through the parent's back handling, and the second retries
        // payment.
        showConfirmDialog(
            "", "订单已生成确认放弃付款吗？", "暂时放弃", "立即支付",
            { super.onBackPressed() },
            { payNow() })
    }

    /**
     * Any back press, including the top bar back button, asks for confirmation first.
     */
    override fun onBackPressed() {
        showLeaveDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops member-event refetches once the fragment is destroyed.
        RxUtils.cancel(memberPayDisposable)
    }
}
