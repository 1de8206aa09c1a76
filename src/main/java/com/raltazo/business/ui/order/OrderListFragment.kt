/*
 * Shows one filtered list of the user's orders, chosen by an OrderStatus string read from the
 * arguments that instance() writes. OrderViewModel's orderListLiveData drives UIStateDelegate
 * through start, success and failure states, and the delegate's listener calls back here for
 * paging, retry and the empty-state button. Order events from RxBus reset the list to page one and
 * reload it. Each row's view holder sets its status label and buttons from the order's payment,
 * comment and after-sale state, and the fragment's show methods open the pay, evaluate and
 * after-sale dialogs with listeners attached. The after-sale tab shares an activity-scoped model
 * and makes no request of its own.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.raltazo.base.feature.extension.setRightMargin
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.entity.NavigatorAction
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.enums.AfterSaleStatus
import com.raltazo.base.objects.enums.CommentStatus
import com.raltazo.base.objects.enums.OrderStatus
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.enums.TargetScreen
import com.raltazo.base.objects.enums.TargetTab
import com.raltazo.base.objects.event.OrderEvent
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentOrderListBinding
import com.raltazo.business.databinding.ItemOrderMineBinding
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory
import com.qmuiteam.qmui.arch.effect.MapEffect
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import io.reactivex.disposables.Disposable

/**
 * 订单列表：全部、待付款、待评价、售后
 */
class OrderListFragment : BaseFragment<FragmentOrderListBinding>() {

    /**
     * lateinit: assigned in initDataObserver, so any access before that throws.
     */
    private lateinit var mViewModel: OrderViewModel
    /**
     * Held so the bus subscription can be cancelled on re-subscribe and in onDestroy.
     */
    private var orderDisposable: Disposable? = null

    /**
     * Null when the arguments lack the key; then no request is ever made and the default "all"
     * empty state is used.
     */
    private var orderStatus: String? = null

    private val contentAdapter by lazy {
        OrderListContentAdapter()
    }

    /**
     * Lazy because it reads binding.rvOrderList, which only exists once the view is bound, so
     * first access must come after that.
     */
    private val mStateDelegate by lazy {
        UIStateDelegate<OrderItem>(mContext, contentAdapter, binding.rvOrderList, this)
    }

    override fun initParams(bundle: Bundle) {
        orderStatus = bundle.getString(KEY_ORDER_STATUS)
    }

    override fun initDataObserver() {
        // The scope is chosen per tab by getModelStore: the after-sale tab gets the activity's
        // instance and the others a fragment-private one.
        mViewModel = ViewModelProvider(getModelStore(), ViewModelFactory()).get(OrderViewModel::class.java)
        mViewModel.orderListLiveData.observe(this, Observer {
            // Other statuses are ignored and leave the list as it is.
            when (it.status) {
                Status.START -> {
                    mStateDelegate.dataRequest()
                }
                Status.SUCCESS -> {
                    mStateDelegate.dataReceiver(it.data)
                }
                Status.FAILED -> {
                    mStateDelegate.dataError(it.status.exception)
                }
                else -> {

                }
            }
        })
        // Empty-state visuals and the listener are set before the first request so that its result
        // already has them.
        initDefaultState()
        // The after-sale tab neither listens for order events nor loads anything itself; it only
        // shows what the shared orderListLiveData emits.
        if (OrderStatus.AFTER_SALE.status != orderStatus) {
            initRxEventBus()
            orderStatus?.let {
                // The initial load uses the delegate's current page rather than a fixed 1.
                mViewModel.getOrderListByStatus(it, mStateDelegate.mPage)
            }
        }
    }

    /**
     * Returning the activity makes ViewModelProvider hand back the same OrderViewModel as other
     * users of that activity's store.
     */
    private fun getModelStore(): ViewModelStoreOwner {
        if (OrderStatus.AFTER_SALE.status == this.orderStatus) {
            return baseFragmentActivity
        }
        return this
    }

    private fun initDefaultState() {
        // Only the default branch (all orders, or an unknown or null status) sets an empty-state
        // button, which leads to onFunNavigator.
        when (orderStatus) {
            OrderStatus.WAIT_PAY.status -> {
                mStateDelegate.mEmptyRes = R.drawable.ic_empty_wait_pay
                mStateDelegate.mEmptyTxt = resources.getString(R.string.empty_order_wait_pay)
            }
            OrderStatus.WAIT_COMMENT.status -> {
                mStateDelegate.mEmptyRes = R.drawable.ic_empty_comment
                mStateDelegate.mEmptyTxt = resources.getString(R.string.empty_order_wait_comment)
            }
            OrderStatus.AFTER_SALE.status -> {
                mStateDelegate.mEmptyRes = R.drawable.ic_empty_order
                mStateDelegate.mEmptyTxt = resources.getString(R.string.empty_order_after_sale)
            }
            else -> {
                mStateDelegate.mEmptyRes = R.drawable.ic_empty_order
                mStateDelegate.mEmptyTxt = resources.getString(R.string.empty_order_all)
                mStateDelegate.mEmptyButton = resources.getString(R.string.empty_order_action)
            }
        }
        mStateDelegate.onUIActionListener = object : UIStateDelegate.OnUIActionListener {
            // The page number comes from the delegate, and the status is the one this tab was
            // created with.
            override fun onLoadMore(page: Int) {
                orderStatus?.let {
                    mViewModel.getOrderListByStatus(it, page)
                }
            }

            override fun onFunNavigator() {
                //跳转首页课程
                notifyEffect(
                    MapEffect(
                        mapOf(
                            Pair(
                                "navigatorInfo", NavigatorAction(
                                    TargetTab.INDEX,
                                    TargetScreen("com.raltazo.business.ui.index.CourseFragment")
                                )
                            )
                        )
                    )
                )
                // Leaves this screen after emitting the navigation effect.
                popBackStack()
            }

            // Repeats the request for the page the delegate currently holds, so a failed later
            // page is retried instead of the list restarting.
            override fun onRetry() {
                orderStatus?.let {
                    mViewModel.getOrderListByStatus(it, mStateDelegate.mPage)
                }
            }

        }
    }

    private fun initRxEventBus() {
        // Cancels any earlier subscription so that repeated calls never stack duplicates.
        RxUtils.cancel(orderDisposable)
        orderDisposable = RxBus.getInstance().toObservable(OrderEvent::class.java)
            .compose(RxUtils.bothMainScheduler()).subscribe {
                // Payment events reload every subscribed tab, and any other event type reloads all
                // tabs except wait-pay. For example, a comment event is ignored on the wait-pay
                // tab but reloads page 1 on the all tab.
                if (it.type == OrderEvent.TYPE_PAY) {
                    refreshCurrentOrder()
                } else if (OrderStatus.WAIT_PAY.status != orderStatus) {
                    refreshCurrentOrder()
                }
            }
    }

    private fun refreshCurrentOrder() {
        orderStatus?.let {
            // The page is reset to 1 so the reload replaces the list from the start instead of
            // appending to it.
            mStateDelegate.mPage = 1
            mViewModel.getOrderListByStatus(it, mStateDelegate.mPage)
        }
    }

    /**
     * The dialog gets the order id and the amount actually paid; with a null order, both are null.
     * The tag identifies it in the child fragment manager.
     */
    fun showAfterSaleDialog(order: OrderItem?) {
        val receipt = order?.orderId
        val billAmount = order?.actualPaid
        val fragment = OrderAfterSaleFragment.instance(receipt, billAmount)
        fragment.setOnSubmitAfterSaleListener(OrderAfterSaleSubmitListener())
        fragment.show(childFragmentManager, TAG_AFTER_SALE)
    }

    fun showEvaluateDialog(order: OrderItem?) {
        val receipt = order?.orderId
        val fragment = OrderEvaluationFragment.instance(receipt)
        fragment.setOnCommentOrderListener(OrderEvaluationCommentListener())
        fragment.show(childFragmentManager, TAG_COMMENT)
    }

    /**
     * Unlike the other dialogs, this one takes orderNo, not orderId.
     */
    fun showChoosePayTypeDialog(order: OrderItem?) {
        val receipt = order?.orderNo
        val fragment = PayTypeFragment.instance(receipt)
        fragment.onChoosePayListener = PayTypeChooseListener()
        fragment.show(childFragmentManager, "pay-type")
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.cancel(orderDisposable)
    }

    /**
     * Declared inner so rows can reach the fragment and its dialogs through fragment.
     */
    inner class OrderItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemOrderMineBinding, OrderItem>(parent, ItemOrderMineBinding::inflate) {

        override fun onUpdate(position: Int, item: OrderItem) = OrderItemUpdater(this, item)

        /**
         * Exposes the enclosing fragment to the updater and the click listeners.
         */
        val fragment get() = this@OrderListFragment

        /**
         * A null item, or any status other than wait-pay and complete, hides both buttons.
         */
        fun initItemBtnStatus(item: OrderItem?) {
            when (item?.orderStatus) {
                OrderStatus.WAIT_PAY -> {
                    binding.btnOrderSale.visibility = GONE
                    binding.btnOrderPay.visibility = VISIBLE
                    binding.btnOrderPay.text = "待支付"
                    binding.tvOrderStatus.text = "待支付"
                    binding.btnOrderPay.setOnClickListener(WaitPayClickListener(this, item))
                }
                OrderStatus.COMPLETE -> {
                    binding.btnOrderPay.text = "评价"
                    // Only uncommented orders show the evaluate button.
                    binding.btnOrderPay.visibility =
                        if (item.commentStatus == CommentStatus.UN_COMMENT) VISIBLE else GONE
                    binding.btnOrderPay.setOnClickListener(CommentClickListener(this, item))
                    // 98dp leaves room for the visible evaluate button to the right of the sale
                    // button; when that button is gone, the sale button sits 12dp from the edge.
                    binding.btnOrderSale.setRightMargin(
                        QMUIDisplayHelper.dp2px(
                            mContext,
                            if (item.commentStatus == CommentStatus.UN_COMMENT) 98 else 12
                        )
                    )
                    binding.tvOrderStatus.text =
                        if (item.commentStatus == CommentStatus.UN_COMMENT) "待评价" else "已评价"
                    // Sale state is checked after comment state, so an in-progress after-sale
                    // replaces the "待评价"/"已评价" label with "售后中".
                    when (item.afterSaleStatus) {
                        AfterSaleStatus.UN_SALE -> {
                            binding.btnOrderSale.text = "售后"
                            binding.btnOrderSale.visibility = VISIBLE
                            binding.btnOrderSale.setOnClickListener(AfterSaleClickListener(this, item))
                        }
                        AfterSaleStatus.SALE_ING -> {
                            binding.tvOrderStatus.text = "售后中"
                            binding.btnOrderSale.visibility = VISIBLE
                            binding.btnOrderSale.text = "售后进度"
                            binding.btnOrderSale.setOnClickListener(ProgressClickListener(this, item))
                        }
                        else -> {
                            // Any other after-sale state hides the sale button.
                            binding.btnOrderSale.visibility = GONE
                        }
                    }
                }
                else -> {
                    binding.btnOrderSale.visibility = GONE
                    binding.btnOrderPay.visibility = GONE
                }
            }
        }

    }

    companion object {
        private const val TAG_AFTER_SALE = "afterSale"
        private const val TAG_COMMENT = "comment"
        private const val KEY_ORDER_STATUS = "orderStatus"

        /**
         * Only the status string is stored, and initParams reads it back under the same key.
         */
        fun instance(status: OrderStatus): OrderListFragment {
            return OrderListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ORDER_STATUS, status.status)
                }
            }
        }
    }
}
