/*
 * Shows one order's details and drives what the user can do with it: pay, comment, open or revert
 * an after-sale request, contact service, or open the membership page. Data flows one way: the
 * view model's detail result goes into initOrderData, which caches it in orderInfo and rebuilds
 * the views for the order and after-sale status. Click handlers only read that cached order, so
 * they do nothing until a detail load has succeeded. Every successful action requests the detail
 * again and posts an OrderEvent on RxBus so other screens can refresh. One shared timer
 * subscription serves either the payment countdown or the after-sale wait clock, and each start
 * cancels the previous one.
 */
package com.raltazo.business.ui.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.chat.ChatService
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.extension.setTopMargin
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.entity.PayResponse
import com.raltazo.base.objects.enums.AfterSaleStatus
import com.raltazo.base.objects.enums.CommentStatus
import com.raltazo.base.objects.enums.LoadImageType
import com.raltazo.base.objects.enums.OrderStatus
import com.raltazo.base.objects.enums.ProType
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.MemberEvent
import com.raltazo.base.objects.event.OrderEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentOrderDetailBinding
import com.raltazo.business.manager.ScreenCoverManager
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.repository.observer.SimpleObserverListener
import com.raltazo.business.ui.home.WebBridgeFragment
import com.qmuiteam.qmui.arch.effect.MapEffect
import com.qmuiteam.qmui.arch.effect.QMUIFragmentMapEffectHandler
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class OrderDetailFragment : BaseFragment<FragmentOrderDetailBinding>() {

    /**
     * Read from the arguments and used for every detail reload; stays null when instance() was
     * given null, and then no detail request is ever made.
     */
    private var orderId: String? = null
    /**
     * Latest loaded order; null until the first successful detail load, so earlier clicks and
     * member events are ignored.
     */
    private var orderInfo: OrderItem? = null
    /**
     * Created in initTopBar, so initTopBar must run before initBtnClick attaches its listener.
     */
    private var btnRight: Button? = null
    /**
     * Holds whichever timer is running (payment countdown or after-sale wait) so that starting
     * one, completing the order or destroying the fragment can cancel it.
     */
    private var timeInterval: Disposable? = null
    private var memberPayDisposable: Disposable? = null

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(OrderViewModel::class.java)
    }

    private var payMethod = 2 // 1-微信 2-支付宝

    override fun initParams(bundle: Bundle) {
        orderId = bundle.getString(KEY_ORDER_ID)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only effects whose "orderEvent" value is the Int TYPE_REVERT_SALE trigger a reload.
        // Other values pass shouldHandleEffect but are ignored here.
        registerEffect(this, object : QMUIFragmentMapEffectHandler() {
            override fun shouldHandleEffect(effect: MapEffect): Boolean {
                return effect.getValue<Any>("orderEvent") != null
            }

            override fun handleEffect(effect: MapEffect) {
                val value: Any? = effect.getValue<Any>("orderEvent")
                if (value is Int) {
                    if (value == OrderEvent.TYPE_REVERT_SALE) {
                        orderId?.let {
                            mViewModel.getOrderDetail(it)
                        }
                    }
                }
            }
        })
    }

    override fun initDataObserver() {
        initTopBar()
        initBtnClick()
        initEvent()

        // START shows nothing. Any non-success status only hides loading. A success with null data
        // also leaves the current views unchanged.
        mViewModel.orderLiveData.observe(this, Observer {
            when (it?.status) {
                Status.START -> {
                }
                Status.SUCCESS -> {
                    hideLoading()
                    val orderItem = it.data
                    if (orderItem != null) {
                        initOrderData(orderItem)
                    }
                }
                else -> {
                    hideLoading()
                }
            }
        })

        orderId?.let {
            mViewModel.getOrderDetail(orderId = it)
        }

        // The header cover is replaced only when a URL exists for this type and the fallback
        // drawable resolves.
        ScreenCoverManager.get().getCoverUrlByType("6")?.let {
            val defaultDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_order_top)
            if (defaultDrawable != null) {
                binding.ivTopCover.loadImage(this, it, LoadImageType.NORMAL, defaultDrawable)
            }
        }
    }

    private fun initTopBar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        btnRight = binding.tbTopbar.addRightTextButton("售后", R.id.topbar_text_btn_id)
        // Offsets the top bar by the status-bar height so it sits below the status bar.
        binding.tbTopbar.setTopMargin(QMUIDisplayHelper.getStatusBarHeight(mContext))
    }

    private fun initBtnClick() {
        // Alipay starts selected to match the default payMethod of 2. The two rows act as a radio
        // pair and write payMethod, which startOrderPay and updateOrderStatus send.
        binding.rlPayAli.isSelected = true
        binding.rlPayAli.setOnClickListener {
            binding.rlPayAli.isSelected = true
            binding.rlPayWx.isSelected = false
            payMethod = 2
        }
        binding.rlPayWx.setOnClickListener {
            binding.rlPayAli.isSelected = false
            binding.rlPayWx.isSelected = true
            payMethod = 1
        }
        binding.btnPay.setOnClickListener {
            // The action depends on the cached status and matches the label set in initOrderData:
            // pay while WAIT_PAY, and after completion revert an open after-sale request first,
            // else comment if not yet commented.
            when (orderInfo?.orderStatus) {
                OrderStatus.WAIT_PAY -> {
                    val orderInfo = this.orderInfo
                    if (orderInfo != null) {
                        // A missing end time counts as 0, so the order is treated as expired and
                        // no payment starts.
                        val endTime = orderInfo.remainPayEndTime?.millis ?: 0
                        if (endTime > System.currentTimeMillis()) {
                            // 去支付
                            startOrderPay(orderInfo)
                        } else {
                            ToastUtils.showShort("该订单已失效，请重新生成订单！")
                        }
                    }
                }
                OrderStatus.COMPLETE -> {
                    if (orderInfo?.afterSaleStatus == AfterSaleStatus.SALE_ING) {
                        startRevertAfterSale()
                    } else if (this.orderInfo?.commentStatus == CommentStatus.UN_COMMENT) {
                        showOrderCommentDialog()
                    }
                }
                else -> {}
            }
        }

        // The after-sale dialog opens only for UN_SALE orders. initOrderData hides the button in
        // every other after-sale state.
        btnRight?.setOnClickListener {
            when (orderInfo?.afterSaleStatus) {
                AfterSaleStatus.UN_SALE -> showAfterSaleDialog()
                else -> {}
            }
        }

        // The countdown text becomes a link to the progress page only while a completed order has
        // after-sale in progress.
        binding.tvCountDown.setOnClickListener {
            if (orderInfo?.orderStatus == OrderStatus.COMPLETE
                    && orderInfo?.afterSaleStatus == AfterSaleStatus.SALE_ING) {
                startFragment(AfterSaleProgressFragment.instance(orderId))
            }
        }
        binding.tvPurchaseMember.setOnClickListener {
            // Opens the membership page only when the stored user's type is NONE. A missing user
            // gives a null type, so nothing happens.
            if (MMKVPreference.getInstance().user?.type == ProType.NONE) {
                val options = H5Options.buildForMemberPro()
                startFragment(WebBridgeFragment.instance(options))
            }
        }

        binding.ivOrderService.setOnClickListener {
            // The loading dialog is tied to the session request: it is shown on start and hidden
            // on both success and failure.
            ChatService.getInstance().openServiceSession(baseFragmentActivity, object : SimpleObserverListener<String>(null, false) {
                override fun onStart() {
                    super.onStart()
                    showLoading("正在登录客服中...")
                }

                override fun onSuccess(msg: String, result: String) {
                    super.onSuccess(msg, result)
                    hideLoading()
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    hideLoading()
                }
            })
        }
    }

    private fun initEvent() {
        // Cancels any earlier subscription so repeated calls never stack listeners.
        RxUtils.cancel(memberPayDisposable)
        memberPayDisposable = RxBus.getInstance().toObservable(MemberEvent::class.java)
                .compose(RxUtils.bothMainScheduler())
                .subscribe {
                    // A member event re-renders the cached order without a network call, which
                    // refreshes the member and discount texts after a membership purchase.
                    orderInfo?.let {
                        initOrderData(it)
                    }
                }
    }

    private fun initOrderData(order: OrderItem) {
        // Cached first so click handlers and member events see the order whose views are being
        // set.
        this.orderInfo = order
        // 1.课程图片
        binding.tvGoodsName.text = order.courseTitle
        order.coursePic?.let {
            binding.ivOrderCover.loadImage(this, it)
        }
        // 2. 订单/售后状态 是否需要倒计时
        when (order.orderStatus) {
            OrderStatus.WAIT_PAY -> {
                // 待支付
                binding.tbTopbar.setTitle("待支付")
                binding.btnPay.text = resources.getString(R.string.order_pay_now)
                val payEndTime = order.remainPayEndTime
                if (payEndTime != null) {
                    // Only WAIT_PAY starts the payment countdown. Without an end time the
                    // countdown text is left as it was.
                    settingPayRemainTime(payEndTime)
                }
                binding.rlPayAli.visibility = View.VISIBLE
                binding.rlPayWx.visibility = View.VISIBLE
                binding.tvTitlePay.visibility = View.GONE
                binding.tvPayTime.visibility = View.GONE
                binding.tvTitleType.visibility = View.GONE
                binding.tvPayType.visibility = View.GONE
                binding.ivOrderService.visibility = View.GONE
                btnRight?.visibility = View.GONE
            }
            OrderStatus.COMPLETE -> {
                // 已完成
                RxUtils.cancel(timeInterval)
                binding.tvCountDown.text = "慢慢人生路，我们在找寻方向"
                binding.rlPayAli.visibility = View.GONE
                binding.rlPayWx.visibility = View.GONE
                binding.tvTitlePay.visibility = View.VISIBLE
                binding.tvPayTime.visibility = View.VISIBLE
                binding.tvTitleType.visibility = View.VISIBLE
                binding.tvPayType.visibility = View.VISIBLE
                binding.ivOrderService.visibility = View.VISIBLE
                // The comment result is applied first. The after-sale block below runs afterwards
                // and can override btnPay and service visibility, so an order under after-sale
                // always shows the revert button.
                if (order.commentStatus == CommentStatus.COMMENTED) {
                    binding.btnPay.visibility = View.GONE
                    binding.ivOrderService.visibility = View.GONE
                    binding.tbTopbar.setTitle("订单完成")
                } else {
                    binding.btnPay.visibility = View.VISIBLE
                    binding.ivOrderService.visibility = View.VISIBLE
                    binding.btnPay.text = resources.getString(R.string.order_comment_now)
                    binding.tbTopbar.setTitle("待评价")
                }
                when (order.afterSaleStatus) {
                    AfterSaleStatus.UN_SALE -> {
                        btnRight?.visibility = View.VISIBLE
                        btnRight?.text = "售后"
                    }
                    AfterSaleStatus.SALE_ING -> {
                        val saleWaitTime = order.returnOrderApplyTime
                        if (saleWaitTime != null) {
                            settingAfterSaleWaitTime(saleWaitTime)
                        }
                        binding.tbTopbar.setTitle("售后中")
                        binding.btnPay.visibility = View.VISIBLE
                        binding.btnPay.text = resources.getString(R.string.order_revert_after_sale)
                        binding.ivOrderService.visibility = View.VISIBLE
                        btnRight?.visibility = View.GONE
                    }
                    else -> {
                        btnRight?.visibility = View.GONE
                        binding.btnPay.visibility = View.GONE
                        binding.ivOrderService.visibility = View.GONE
                    }
                }
            }
            else -> {}
        }
        // 3. 年费会员
        val user = MMKVPreference.getInstance().user
        binding.tvOrderPrice.text = "¥" + order.coursePrice
        // A null user or type NONE counts as non-member. Non-members see the saving they would
        // get, and members see what they saved.
        binding.tvDiscount.text = if (user != null && user.type != ProType.NONE) {
            "年费会员"
        } else {
            //未开通年费会员，显示优惠券折扣
            "年费会员本单可省¥${order.discountAmount}"
        }
        if (user != null && user.type != ProType.NONE) {
            binding.tvPurchaseMember.text = "已省" + order.discountAmount
            binding.tvPurchaseMember.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.tvPurchaseMember.text = "开通会员"
            binding.tvPurchaseMember.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_pro_right, 0)
        }
        binding.tvTotalPrice.text = "¥${order.productPrice}"
        binding.tvTotalPay.text = "¥${order.actualPaid}"
        binding.tvOrderNo.text = order.orderNo
        // A missing creation time shows "-", while a missing pay time shows an empty string.
        binding.tvOrderTime.text = order.orderCreatedTime?.toString("yyyy-MM-dd HH:mm:ss") ?: "-"
        binding.tvPayTime.text = order.payTime?.toString("yyyy-MM-dd HH:mm:ss") ?: ""
        // Only 1 maps to WeChat. Any other value, including null, shows Alipay.
        binding.tvPayType.text = if (order.payMethod == 1) "微信" else "支付宝"
    }

    private fun startOrderPay(order: OrderItem) {
        // Uses the payMethod selected at click time. Only success is handled here, and it moves on
        // to report the payment through updateOrderStatus.
        mViewModel.getPayInfo(baseFragmentActivity, order.orderNo, payMethod, object : SimpleObserverListener<PayResponse>() {
            override fun onSuccess(msg: String, result: PayResponse) {
                super.onSuccess(msg, result)
                ToastUtils.showShort("支付成功！")
                updateOrderStatus()
            }
        })
    }

    private fun updateOrderStatus() {
        orderInfo?.let { order ->
            mViewModel.updateOrderStatus(order.orderNo, payMethod).observe(this, Observer {
                when (it?.status) {
                    Status.START -> {
                        showLoading("正在更新...")
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        order.orderId?.let { id ->
                            mViewModel.getOrderDetail(id)
                        }
                        // Posts an OrderEvent with type 1 after a confirmed payment so listeners
                        // can refresh.
                        RxBus.getInstance().post(OrderEvent(1))
                    }
                    else -> {
                        hideLoading()
                    }
                }
            })
        }
    }

    private fun showOrderCommentDialog() {
        // Uses the loaded order's id, while the reload after commenting uses the fragment's
        // orderId.
        val commentDialog = OrderEvaluationFragment.instance(orderInfo?.orderId)
        commentDialog.setOnCommentOrderListener(object : OrderEvaluationFragment.OnCommentOrderListener {
            override fun onCommentOrder() {
                orderId?.let {
                    mViewModel.getOrderDetail(it)
                }
                RxBus.getInstance().post(OrderEvent(OrderEvent.TYPE_COMMENT))
            }
        })
        commentDialog.show(childFragmentManager, "order-comment")
    }

    private fun showAfterSaleDialog() {
        val orderId = orderInfo?.orderId
        // A missing paid amount is passed as 0.0.
        val payPrice = orderInfo?.actualPaid ?: 0.0
        val afterSaleDialog = OrderAfterSaleFragment.instance(orderId, payPrice)
        afterSaleDialog.setOnSubmitAfterSaleListener(object : OrderAfterSaleFragment.OnSubmitAfterSaleListener {
            override fun onSubmitSuccess() {
                this@OrderDetailFragment.orderId?.let {
                    mViewModel.getOrderDetail(it)
                }
                RxBus.getInstance().post(OrderEvent(OrderEvent.TYPE_AFTER_SALE))
            }
        })
        afterSaleDialog.show(childFragmentManager, "after-sale")
    }

    private fun startRevertAfterSale() {
        // The revert request is keyed by the fragment argument. A successful revert reloads the
        // detail, which re-renders the after-sale state, and posts TYPE_REVERT_SALE.
        orderId?.let { id ->
            mViewModel.revertOrderAfterSale(id).observe(this, Observer {
                when (it?.status) {
                    Status.START -> {
                        showLoading("正在撤销...")
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        this.orderId?.let {
                            mViewModel.getOrderDetail(it)
                        }
                        RxBus.getInstance().post(OrderEvent(OrderEvent.TYPE_REVERT_SALE))
                    }
                    else -> {
                        hideLoading()
                    }
                }
            })
        }
    }

    /**
     * 待支付倒计时
     */
    private fun settingPayRemainTime(payEndTime: DateTime) {
        RxUtils.cancel(timeInterval)
        // The remaining time is truncated to whole seconds and stored as a UTC instant so mm:ss
        // can be read from it. For example, 90,500 ms left gives interval 90, time 00:01:30, and
        // the first emission shows "剩余时间01:29".
        val endOffsetTime = payEndTime.millis - System.currentTimeMillis()
        var interval = endOffsetTime / 1000
        var time = DateTime(interval * 1000, DateTimeZone.UTC)
        // The emission count is the number of whole seconds left. Each emission removes one second
        // from the display, and completion marks the order as expired.
        timeInterval = RxUtils.timeInterval(interval)
                .subscribe({
                    time = time.minusSeconds(1)
                    binding.tvCountDown.text = "剩余时间" + time.toString("mm:ss")
                }, {
                    ToastUtils.showShort(it.message)
                }, {
                    binding.tvCountDown.text = "该订单已失效"
                })
    }

    /**
     * 售后等待计时
     */
    private fun settingAfterSaleWaitTime(afterSaleWaitTime: DateTime) {
        RxUtils.cancel(timeInterval)
        // Elapsed time since the after-sale application, truncated to seconds. For example,
        // 3,725,000 ms ago gives 3725 s, and the first emission shows 3726 s as "已等待01:02:06".
        val eventTime = System.currentTimeMillis() - afterSaleWaitTime.millis
        var interval = eventTime / 1000
        var time = DateTime(interval * 1000, DateTimeZone.UTC)
        // The count is effectively unbounded, so this clock runs until it is cancelled by a new
        // timer, by order completion handling, or in onDestroy.
        timeInterval = RxUtils.timeInterval(Int.MAX_VALUE.toLong())
                .subscribe({
                    time = time.plusSeconds(1)
                    // Hours are computed separately from the total milliseconds, so waits over a
                    // day keep counting up (e.g. 25 h shows "25") instead of wrapping the way the
                    // UTC time-of-day field would.
                    binding.tvCountDown.text = "已等待${"%02d".format(time.millis / 3_600_000)}:${time.toString("mm:ss")}，了解进度 >"
                }, {
                    ToastUtils.showShort(it.message)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions update views, so both are cancelled when the fragment is destroyed.
        RxUtils.cancel(timeInterval)
        RxUtils.cancel(memberPayDisposable)
    }

    override fun translucentFull(): Boolean {
        return true
    }

    companion object {
        const val KEY_ORDER_ID = "orderId"
        fun instance(orderId: String?): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            // With a null id no arguments bundle is attached, so orderId stays null and the screen
            // never loads.
            if (orderId != null) {
                val params = Bundle()
                params.putString(KEY_ORDER_ID, orderId)
                fragment.arguments = params
            }
            return fragment
        }
    }
}
