/*
 * Hosts four order-list child fragments under a tab layout. Each is created the first time its tab
 * is picked, and from then on it is only hidden or shown in one container. The fourth, after-sale
 * tab exists only while a page-1 query of after-sale orders returns items. That query runs at
 * start and again after each throttled non-payment order event. On recreation, children are
 * recovered by tag before the view is built, so switching reuses them instead of adding copies.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.enums.OrderStatus
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.OrderEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentOrderBinding
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class OrderFragment : BaseFragment<FragmentOrderBinding>() {

    companion object {
        fun instance() = OrderFragment()
    }

    /**
     * Index i is tab position i; the same tags are written in switchTabByPosition and looked up in
     * resetFragment, so the order must match the tabs.
     */
    private val fragmentTags = arrayOf("FRAGMENT_ORDER", "FRAGMENT_WAIT_PAY", "FRAGMENT_WAIT_COMMENT", "FRAGMENT_AFTER_SALE")

    /**
     * Scoped to the host activity, so any fragment asking this provider for OrderViewModel from
     * the same activity gets this instance.
     */
    private val mViewModel by lazy {
        val factory = ViewModelFactory()
        ViewModelProvider(baseFragmentActivity, factory).get(OrderViewModel::class.java)
    }

    private var mAllFragment: OrderListFragment? = null
    private var mPayFragment: OrderListFragment? = null
    private var mCommentFragment: OrderListFragment? = null
    private var mSaleFragment: OrderListFragment? = null

    /**
     * -1 means no tab is shown yet, so the first switchTabByPosition(0) is not skipped by its
     * equality guard.
     */
    private var mCurrentPosition = -1

    private var orderDisposable: Disposable? = null

    override fun initParams(bundle: Bundle) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A non-null state means the child manager has restored earlier children; pointing the
        // fields at them lets later switches show those children rather than stack new ones over
        // them.
        if (null != savedInstanceState) {
            //解决碎片重叠
            resetFragment()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun resetFragment() {
        val manager = childFragmentManager
        // A missing tag, meaning that tab was never opened, leaves the field null, and the child
        // is created on first selection.
        var fragment = manager.findFragmentByTag(fragmentTags[0])
        if (null != fragment) {
            mAllFragment = fragment as OrderListFragment
        }

        fragment = manager.findFragmentByTag(fragmentTags[1])
        if (null != fragment) {
            mPayFragment = fragment as OrderListFragment
        }

        fragment = manager.findFragmentByTag(fragmentTags[2])
        if (null != fragment) {
            mCommentFragment = fragment as OrderListFragment
        }

        fragment = manager.findFragmentByTag(fragmentTags[3])
        if (null != fragment) {
            mSaleFragment = fragment as OrderListFragment
        }
    }

    override fun initDataObserver() {
        initTopbar()
        initRxEventBus()

        initTabs()
        // Shows the first list directly, because registering the listener does not report the tab
        // that is already selected.
        switchTabByPosition(0)

        mViewModel.orderListLiveData.observe(this, Observer { result ->
            if (result.status === Status.SUCCESS) {
                val data = result.data

                if (data?.list?.isNotEmpty() == true) {
                    addSaleTab()
                } else {
                    //如果选中的是售后tab，移除后切换到全部（移除时标签栏会先选中前一个）
                    val isSaleTab = mCurrentPosition == 3
                    removeSaleTab()
                    if (isSaleTab) {
                        // For example, on tab 3, removal selects tab 2, and this line then moves
                        // to tab 0; the hidden after-sale child stays in the manager.
                        binding.tabLayout.getTabAt(0)?.select()
                    }
                }
            }
        })
        // Page 1 is enough here, because only whether the list is empty matters.
        mViewModel.getOrderListByStatus(OrderStatus.AFTER_SALE.status, 1)
    }

    private fun initTopbar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle(R.string.title_mine_order)
    }

    private fun initTabs() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                switchTabByPosition(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun switchTabByPosition(position: Int) {

        // Reselecting the shown position is a no-op, so no transaction is built.
        if (mCurrentPosition == position) return

        val transaction = childFragmentManager.beginTransaction()
        // All existing children are hidden and the target is added or shown in the same
        // transaction, so one list is visible after commit.
        hideFragment(transaction)
        when (position) {
            0 -> {
                when (mAllFragment) {
                    null -> {
                        mAllFragment = OrderListFragment.instance(OrderStatus.ALL)
                        transaction.add(R.id.fl_order_container, mAllFragment!!, fragmentTags[0])
                    }
                    else -> transaction.show(mAllFragment!!)
                }
            }
            1 -> {
                when (mPayFragment) {
                    null -> {
                        mPayFragment = OrderListFragment.instance(OrderStatus.WAIT_PAY)
                        transaction.add(R.id.fl_order_container, mPayFragment!!, fragmentTags[1])
                    }
                    else -> transaction.show(mPayFragment!!)
                }
            }
            2 -> {
                when (mCommentFragment) {
                    null -> {
                        mCommentFragment = OrderListFragment.instance(OrderStatus.WAIT_COMMENT)
                        transaction.add(R.id.fl_order_container, mCommentFragment!!, fragmentTags[2])
                    }
                    else -> transaction.show(mCommentFragment!!)
                }
            }
            else -> {
                when (mSaleFragment) {
                    null -> {
                        mSaleFragment = OrderListFragment.instance(OrderStatus.AFTER_SALE)
                        transaction.add(R.id.fl_order_container, mSaleFragment!!, fragmentTags[3])
                    }
                    else -> transaction.show(mSaleFragment!!)
                }
            }
        }
        mCurrentPosition = position
        // Allows the switch even after state is saved; if that change is lost, resetFragment
        // recovers whichever children were saved.
        transaction.commitAllowingStateLoss()
    }

    private fun hideFragment(transaction: FragmentTransaction) {
        mAllFragment?.also { transaction.hide(it) }
        mPayFragment?.also { transaction.hide(it) }
        mCommentFragment?.also { transaction.hide(it) }
        mSaleFragment?.also { transaction.hide(it) }
    }

    private fun initRxEventBus() {
        // Drops any earlier subscription, so repeated setup never leaves two listeners on the bus.
        RxUtils.cancel(orderDisposable)
        orderDisposable = RxBus.getInstance().toObservable(OrderEvent::class.java)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxUtils.bothMainScheduler())
                .subscribe {
                    // Payment events never refresh; any other type reruns the query, which may add
                    // or remove the after-sale tab.
                    if (it.type != OrderEvent.TYPE_PAY) {
                        mViewModel.getOrderListByStatus(OrderStatus.AFTER_SALE.status, 1)
                    }
                }
    }

    private fun removeSaleTab() {
        // Index 3 exists only with four tabs, so repeated empty results after the first removal
        // change nothing.
        if (binding.tabLayout.tabCount >= 4) {
            binding.tabLayout.removeTabAt(3)
        }
    }

    private fun addSaleTab() {
        // Keeps at most one after-sale tab when non-empty results repeat.
        if (binding.tabLayout.tabCount <= 3) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.mine_order_after_sale))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also calls onDestroy on the activity-scoped view model, which other fragments of the
        // activity may still share.
        mViewModel.onDestroy()
        RxUtils.cancel(orderDisposable)
    }

}
