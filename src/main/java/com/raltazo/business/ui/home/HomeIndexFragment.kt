/*
 * Shows the home feed in one RecyclerView built by an IndexAdapterDelegate on a
 * VirtualLayoutManager, filled from three LiveData streams of an activity-scoped IndexViewModel:
 * top data, teachers and paged news. requestIndexData sends all three requests, both on the first
 * load and on pull to refresh. The observers hand each result to the delegate, and only the top
 * stream ends the refresh spinner. The delegate calls back into this fragment to navigate, load
 * more news and retry, and it keeps the current news page in mNewsPage, which this fragment resets
 * and reads.
 */
package com.raltazo.business.ui.home

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.adapter.IndexAdapterDelegate
import com.raltazo.business.databinding.FragmentHomeIndexBinding
import com.raltazo.business.model.IndexViewModel
import com.raltazo.business.model.ViewModelFactory
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 首页 - 推荐：轮播、精选推荐、良师益友、新闻快讯（分页加载）
 */
class HomeIndexFragment : BaseFragment<FragmentHomeIndexBinding>(), OnNavigatorListener,
    IndexAdapterDelegate.OnNewsActionListener {

    companion object {
        fun instance(): HomeIndexFragment {
            return HomeIndexFragment()
        }
    }

    private val indexModel: IndexViewModel by lazy {
        // Scoped to the activity, so every fragment of the same activity that asks for
        // IndexViewModel this way shares one instance and its loaded data.
        ViewModelProvider(baseFragmentActivity, ViewModelFactory())[IndexViewModel::class.java]
    }

    private lateinit var indexDelegate: IndexAdapterDelegate

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        // Must run before the observers are attached, because they call the lateinit
        // indexDelegate, which would throw if a value arrived before it was built.
        initRecyclerView()

        indexModel.getIndexData().observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                indexDelegate.updateTopData(it.data)
            }
            // The spinner follows the top request, which a pull to refresh always repeats.
            if (it.status != Status.START) {
                binding.sflRefresh.isRefreshing = false
            }
        })
        indexModel.getTeacherData().observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                indexDelegate.updateTeacher(it.data)
            }
        })
        indexModel.getNewsData().observe(this, Observer {
            when (it.status) {
                Status.START -> indexDelegate.newsRequestStart()
                Status.SUCCESS -> indexDelegate.newsListResult(it.data)
                Status.FAILED -> indexDelegate.newsLoadFailure(it.status.exception)
                else -> {}
            }
        })

        binding.sflRefresh.setOnRefreshListener { requestIndexData() }
        requestIndexData()
    }

    private fun initRecyclerView() {
        // The status bar mask gets the bar's height and fades in over the first 100dp scrolled.
        val statusBarHeight = QMUIDisplayHelper.getStatusBarHeight(mContext)
        binding.statusBar.layoutParams.height = statusBarHeight
        // Offsets the refresh spinner by the status bar height: it starts right under the bar and
        // comes to rest 50dp lower.
        binding.sflRefresh.setProgressViewOffset(false, statusBarHeight, statusBarHeight + QMUIDisplayHelper.dp2px(mContext, 50))

        val layoutManager = VirtualLayoutManager(mContext)
        indexDelegate = IndexAdapterDelegate(layoutManager, mContext, this, this)
        indexDelegate.onNewsActionListener = this
        binding.rvIndexContainer.layoutManager = layoutManager
        binding.rvIndexContainer.adapter = indexDelegate.delegateAdapter
        binding.rvIndexContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeVerticalScrollOffset()
                // Worked: at density 3, 100dp is 300px, so 150px scrolled gives alpha 0.5, and
                // 450px is clamped to 1.
                binding.statusBar.alpha = (offset.toFloat() / QMUIDisplayHelper.dp2px(mContext, 100)).coerceIn(0f, 1f)
            }
        })
    }

    /**
     * Loads the whole feed from its first news page.
     */
    private fun requestIndexData() {
        // Resetting the delegate's page first keeps a later retry, which reads mNewsPage, on page
        // 1 after a refresh.
        indexDelegate.mNewsPage = 1
        indexModel.getIndexTopData()
        indexModel.getTeacherList()
        indexModel.getNewsList(1)
    }

    override fun onNavigator(fragment: QMUIFragment?) {
        fragment?.let { startFragment(it) }
    }

    override fun onLoadMore(page: Int) {
        indexModel.getNewsList(page)
    }

    override fun onRetry() {
        // Retries whatever page the delegate last recorded in mNewsPage, not always the first.
        indexModel.getNewsList(indexDelegate.mNewsPage)
    }
}
