/*
 * Shows a paged welfare list in which locked welfare can be hurried up. UIStateDelegate takes the
 * START, SUCCESS and FAILED results of WelfareViewModel.liveData and calls back through
 * onUIActionListener for retries and later pages. The fragment itself asks for page 1 at start and
 * on pull to refresh. Each row's button goes to hurryUp, which observes its own request inside
 * checkLogin.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.Welfare
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentWelfareBinding
import com.raltazo.business.databinding.ItemWelfareListBinding
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.model.WelfareViewModel
import com.raltazo.business.utils.checkLogin

/**
 * 福利中心：分页的福利列表，未解锁的福利可以“催一下”
 */
class WelfareFragment : BaseFragment<FragmentWelfareBinding>() {

    companion object {
        fun instance() = WelfareFragment()
    }

    private val welfareModel: WelfareViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[WelfareViewModel::class.java]
    }

    private val contentAdapter: BaseVLayoutAdapter<Welfare, BindingViewHolder<*, Welfare>> by lazy {
        object : BaseVLayoutAdapter<Welfare, BindingViewHolder<*, Welfare>>({ parent, _ ->
            WelfareItemVH(parent)
        }) {}
    }

    /**
     * Lazy because it needs binding; it is first touched in initDataObserver, after the binding
     * exists.
     */
    private val mStateDelegate by lazy {
        UIStateDelegate(mContext, contentAdapter, binding.rvWelfare, this)
    }

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        // onRetry asks again for the delegate's current page, and onLoadMore asks for the page the
        // delegate passes in.
        mStateDelegate.onUIActionListener = object : UIStateDelegate.OnUIActionListener {
            override fun onRetry() {
                welfareModel.getWelfareList(mStateDelegate.mPage)
            }

            override fun onLoadMore(page: Int) {
                welfareModel.getWelfareList(page)
            }

            override fun onFunNavigator() {
            }
        }
        welfareModel.liveData.observe(this, Observer {
            when (it?.status) {
                Status.START -> mStateDelegate.dataRequest()
                Status.SUCCESS -> mStateDelegate.dataReceiver(it.data)
                Status.FAILED -> mStateDelegate.dataError(it.status.exception)
                else -> {
                }
            }
            // Any result other than START stops the refresh spinner, including a failure or a null
            // status.
            if (it?.status != Status.START) {
                binding.sflRefresh.isRefreshing = false
            }
        })
        // A pull to refresh asks for the first page again, which replaces the list.
        binding.sflRefresh.setOnRefreshListener { welfareModel.getWelfareList(1) }
        welfareModel.getWelfareList(1)
    }

    /**
     * 催一下：把福利的 id 交给服务端，成功后提示；失败由请求层提示
     */
    private fun hurryUp(welfare: Welfare) {
        // Each tap observes a new LiveData from hurryUpWelfare. START shows a loading view, and
        // every other status hides it.
        checkLogin {
            welfareModel.hurryUpWelfare(welfare.id).observe(this, Observer {
                when (it.status) {
                    Status.START -> showLoading("请稍候...")
                    Status.SUCCESS -> {
                        hideLoading()
                        ToastUtils.showShort("已催更，上线后第一时间通知您")
                    }
                    else -> hideLoading()
                }
            })
        }
    }

    inner class WelfareItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemWelfareListBinding, Welfare>(parent, ItemWelfareListBinding::inflate) {

        /**
         * A missing start or end time shows as "-" on its side of the range. The click listener is
         * set on every bind, so a recycled row hurries up the welfare it now shows.
         */
        override fun onUpdate(position: Int, item: Welfare): ItemWelfareListBinding.() -> Unit = {
            item.posterUrl?.let { ivCover.loadImage(this@WelfareFragment, it) }
            tvName.text = item.welfareName
            tvDate.text = "${item.startTime?.toString("yyyy-MM-dd") ?: "-"} 至 ${item.endTime?.toString("yyyy-MM-dd") ?: "-"}"
            // Only a welfare whose status is true is unlocked; the others are locked and can be hurried up.
            val locked = item.status != true
            ivLock.visibility = if (locked) View.VISIBLE else View.GONE
            btnHurryUp.visibility = if (locked) View.VISIBLE else View.GONE
            btnHurryUp.text = "催一下"
            btnHurryUp.setOnClickListener { hurryUp(item) }
        }
    }
}
