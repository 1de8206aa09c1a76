/*
 * Drives one RecyclerView through loading, empty, error and data phases by swapping the
 * sub-adapters of a vlayout DelegateAdapter. Before any rows arrive, the list holds only a
 * one-item state adapter that fills the view. Once a page with rows arrives, that adapter is
 * replaced by the caller's content adapter plus, when enough rows exist, a one-item load-more
 * footer. Callers report progress through dataRequest, a dataReceiver overload or dataError, and
 * the delegate answers through OnUIActionListener. Binding the footer in its loading state is what
 * requests the next page; isLoading keeps that to one request until a result arrives.
 */
package com.raltazo.business.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.exception.ErrorHandler
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.entity.UIState
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.ItemStateBinding
import com.raltazo.business.databinding.LayoutStateBinding
import com.raltazo.business.utils.checkLogin

/**
 * 页面状态处理助手
 */
class UIStateDelegate<T>(
    val mContext: Context,
    private val contentAdapter: BaseVLayoutAdapter<T, BindingViewHolder<*, T>>,
    val recyclerList: RecyclerView,
    private val mFragment: BaseFragment<*>
) {
    //是否正在加载更多
    private var isLoading = false

    /**
     * Receives the callbacks from the state page and the footer; while null, button taps and
     * footer binds do nothing beyond updating the views.
     */
    var onUIActionListener: OnUIActionListener? = null

    /**
     * onRetry comes from the error buttons, onLoadMore from the footer being bound while loading,
     * and onFunNavigator from the empty page's button.
     */
    interface OnUIActionListener {
        fun onRetry()
        fun onLoadMore(page: Int)
        fun onFunNavigator()
    }

    /**
     * A single-item adapter whose one row is whatever UIState was last passed to update;
     * LayoutStateVH renders it as a full-page placeholder.
     */
    private val stateAdapter by lazy {
        object :
            BaseVLayoutAdapter<UIState, BindingViewHolder<*, UIState>>({ parent, _ ->
                LayoutStateVH(parent)
            }, { TYPE_NO_DATA }) {
            override fun getItemCount(): Int = 1
        }
    }

    //缺省图
    val STATE_LOADING = UIState()
    /**
     * The states are fixed instances that are reused and refilled on each call, and the view
     * holders pick a layout by comparing the item against them.
     */
    val STATE_EMPTY = UIState()
    val STATE_ERROR = UIState()
    val STATE_DATA = UIState()

    val STATE_MORE_EMPTY = UIState()
    val STATE_MORE_ERROR = UIState()

    //缺省配置项
    var mEmptyTxt = "暂无数据"
    var mEmptyButton: String? = null
    var mEmptyRes: Int? = null
    var mErrorRes: Int? = R.drawable.ic_error_net
    var mErrorButton: String? = "点击重试"
    var mErrorTxt: String? = null

    /**
     * Tracks the phase the page is in; it decides whether new states go to the full-page adapter
     * or to the footer.
     */
    private var mUIState: UIState = STATE_LOADING

    /**
     * 加载更多的显示限制，最少显示多少条开始加载更多，
     * 避免小于该值的情况下也会触发一次加载更多的情况
     */
    var mShowLoadMoreCountLimit = 5

    /**
     * Page number sent with onLoadMore; the paged dataReceiver sets it to the received pageNumber
     * + 1.
     */
    var mPage = 1

    //加载更多
    private val loadMoreAdapter by lazy {
        object :
            BaseVLayoutAdapter<UIState, BindingViewHolder<*, UIState>>({ parent, _ ->
                LoadMoreVH(parent)
            }, { TYPE_LOADMORE }) {
            override fun getItemCount(): Int = 1
        }
    }

    var mMoreEmptyTxt = "没有更多数据了"
    var mMoreErrorTxt: String? = null
    var mMoreErrorButton = "点击重试"

    /**
     * Holds the sub-adapters currently shown; every change clears it and hands it again to
     * setAdapters.
     */
    private val mAdapters = arrayListOf<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>()
    private val virtualManager = VirtualLayoutManager(mContext)
    /**
     * With the second argument true, each sub-adapter's own view types are used, so the two helper
     * adapters carry separate constants.
     */
    private val mVAdapter = DelegateAdapter(virtualManager, true)

    init {
        with(mAdapters) {
            // Shows only the loading placeholder until the first result or error is reported.
            mAdapters.add(stateAdapter.apply { update(STATE_LOADING) })
        }
        mVAdapter.setAdapters(mAdapters)
        with(recyclerList) {
            // The layout manager must be the VirtualLayoutManager, because LayoutStateVH casts its
            // layout params to that type.
            layoutManager = virtualManager
            adapter = mVAdapter
        }
    }


    /**
     * Before data is shown, this resets the full-page placeholder to loading. Afterwards it sets
     * the footer to loading, which on its next bind calls onLoadMore unless a request is already
     * pending.
     */
    fun dataRequest() {
        if (mUIState != STATE_DATA) {
            stateAdapter.update(STATE_LOADING)
        } else {
            loadMoreAdapter.update(STATE_LOADING)
        }
    }

    fun dataReceiver(listData: ListResult<T>?) {
        var isFirstPage = false
        var dataSize = 0
        // STATE_EMPTY is cleared and refilled from the current mEmpty settings on each call, so
        // changed settings take effect on the next result.
        var state = STATE_EMPTY.apply {
            clear()
            stateImage = mEmptyRes
            stateTxt = mEmptyTxt
            stateBtn = mEmptyButton
        }

        var more = STATE_MORE_EMPTY.apply {
            stateTxt = mMoreEmptyTxt
        }
        listData?.let {
            // Elvis binds tighter than ==, so a null pageNumber counts as page 1.
            isFirstPage = it.pageNumber ?: 1 == 1
            dataSize = it.list?.size ?: 0
            // A full page means more may follow. For example, pageNumber 2, pageSize 10 and 10
            // rows put the footer into loading and set mPage to 3. With 7 rows, the footer shows
            // the no-more text instead.
            if (dataSize >= (it.pageSize ?: 10)) {
                more = STATE_LOADING.apply {
                    mPage = it.pageNumber ?: mPage
                    mPage++
                }
            }
            it.list?.let { data ->
                if (data.isNotEmpty()) {
                    state = STATE_DATA
                    if (isFirstPage) {
                        contentAdapter.update(data)
                    } else {
                        contentAdapter.add(data)
                    }
                }
            }
        }
        // An empty first page replaces the placeholder; every other outcome, including an empty
        // later page, only changes the footer.
        if (isFirstPage && state != STATE_DATA) {
            stateAdapter.update(state)
        } else {
            loadMoreAdapter.update(more)
        }

        // On the first page with rows, the content adapter replaces the placeholder. The footer is
        // attached only if that page has at least mShowLoadMoreCountLimit rows.
        if (mUIState != STATE_DATA && state == STATE_DATA) {
            exchangeToDataState(dataSize)
        }

        //列表没有数据切换页面布局
        if (isFirstPage && mUIState == STATE_DATA && state == STATE_EMPTY) {
            exchangeToUnDataState()
        }
        // Cleared here so the next footer bind can request again. An empty later page keeps
        // the data shown.
        isLoading = false
        if (isFirstPage || state == STATE_DATA) mUIState = state
    }


    /**
     * Unpaged variant. It treats mPage == 1 as a refresh, never changes mPage and never updates
     * the footer.
     */
    fun dataReceiver(dataList: List<T>?) {
        val isFirstPage = mPage == 1
        var state = STATE_EMPTY.apply {
            clear()
            stateImage = mEmptyRes
            stateTxt = mEmptyTxt
            stateBtn = mEmptyButton
        }
        dataList?.let {
            if (it.isNotEmpty()) {
                state = STATE_DATA
                if (isFirstPage) {
                    contentAdapter.update(it)
                } else {
                    contentAdapter.add(it)
                }
            }
        }
        if (state != STATE_DATA) {
            stateAdapter.update(state)
        }

        if (mUIState != STATE_DATA && state == STATE_DATA) {
            // Passing 1 attaches the footer only when mShowLoadMoreCountLimit is 1 or less; at the
            // default of 5 it is left off.
            exchangeToDataState(1)
        }
        //列表没有数据切换页面布局
        if (isFirstPage && mUIState == STATE_DATA && state == STATE_EMPTY) {
            exchangeToUnDataState()
        }
        isLoading = false
        // Unlike the paged overload, the phase is always replaced, so an empty result also leaves
        // the data phase.
        mUIState = state
    }

    /**
     * Failures before any data fill the whole page; later failures only turn the footer into an
     * error row with a retry button. A null exception falls back to the default message and a null
     * code.
     */
    fun dataError(exception: ApiException?) {
        if (mUIState != STATE_DATA) {
            mUIState = STATE_ERROR
            mErrorTxt = exception?.message ?: "加载出错，请点击重试！"
            stateAdapter.update(STATE_ERROR.apply {
                clear()
                stateCode = exception?.code
                stateImage = mErrorRes
                stateTxt = mErrorTxt
                stateBtn = mErrorButton
            })
        } else {
            mMoreErrorTxt = exception?.message ?: "加载出错，请点击重试！"
            loadMoreAdapter.update(STATE_MORE_ERROR.apply {
                clear()
                stateCode = exception?.code
                stateTxt = mMoreErrorTxt
                stateBtn = mMoreErrorButton
            })
        }
    }

    /**
     * 显示数据情况
     */
    private fun exchangeToDataState(dataSize: Int) {
        // Content goes first and the optional footer last, so the footer sits below the rows.
        mAdapters.clear()
        with(mAdapters) {
            mAdapters.add(contentAdapter)
            if (dataSize >= mShowLoadMoreCountLimit) {
                mAdapters.add(loadMoreAdapter)
            }
        }
        mVAdapter.setAdapters(mAdapters)
    }

    /**
     * 暂无数据情况
     */
    private fun exchangeToUnDataState() {
        // Drops the content and footer and leaves only the placeholder, whose item was already set
        // by the caller.
        mAdapters.clear()
        with(mAdapters) {
            mAdapters.add(stateAdapter)
        }
        mVAdapter.setAdapters(mAdapters)
    }

    /**
     * 缺省图
     */
    inner class LayoutStateVH(parent: ViewGroup) :
        BindingViewHolder<LayoutStateBinding, UIState>(parent, LayoutStateBinding::inflate) {
        /**
         * Height is the RecyclerView's height minus its top padding, so the placeholder fills the
         * visible area below the padding.
         */
        override fun onUpdate(position: Int, item: UIState): LayoutStateBinding.() -> Unit {
            return {
                (root.layoutParams as VirtualLayoutManager.LayoutParams).let {
                    it.height = recyclerList.height - recyclerList.paddingTop
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT

                }
                when (item) {
                    STATE_LOADING -> {
                        ivImage.visibility = View.GONE
                        tvText.visibility = View.GONE
                        btnButton.visibility = View.GONE
                        lvLoading.visibility = View.VISIBLE
                    }
                    STATE_EMPTY -> {
                        ivImage.visibility = View.VISIBLE
                        item.stateImage?.let { ivImage.setImageResource(it) }
                        tvText.visibility = View.VISIBLE
                        item.stateTxt?.let { tvText.text = it }
                        btnButton.visibility = View.GONE
                        item.stateBtn?.let {
                            btnButton.visibility = View.VISIBLE
                            btnButton.text = it
                            // Only the empty page's button leads to onFunNavigator, and only when
                            // mEmptyButton is non-null.
                            btnButton.setOnClickListener {

                                onUIActionListener?.onFunNavigator()
                            }
                        }
                        lvLoading.visibility = View.GONE
                    }
                    STATE_ERROR -> {
                        ivImage.visibility = View.VISIBLE
                        item.stateImage?.let { ivImage.setImageResource(it) }
                        tvText.visibility = View.VISIBLE
                        item.stateTxt?.let { tvText.text = it }
                        btnButton.visibility = View.GONE
                        item.stateBtn?.let {
                            btnButton.visibility = View.VISIBLE
                            // A NOT_LOGIN error code relabels the button for login; a click first
                            // goes through the fragment's checkLogin, whose block calls onRetry.
                            btnButton.text = if (item.stateCode == ErrorHandler.NOT_LOGIN) {
                                "立即登录"
                            } else {
                                it
                            }
                            btnButton.setOnClickListener {
                                mFragment.checkLogin {
                                    onUIActionListener?.onRetry()
                                }
                            }
                        }
                        lvLoading.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 加载更多
     */
    inner class LoadMoreVH(parent: ViewGroup) :
        BindingViewHolder<ItemStateBinding, UIState>(parent, ItemStateBinding::inflate) {
        override fun onUpdate(position: Int, item: UIState): ItemStateBinding.() -> Unit {
            return {
                // STATE_MORE_EMPTY and STATE_MORE_ERROR are drawn as-is, and any other item, such
                // as STATE_LOADING, shows the spinner.
                when (item) {
                    STATE_MORE_EMPTY -> {
                        tvNoMore.visibility = View.VISIBLE
                        item.stateTxt?.let { tvNoMore.text = it }
                        btnButton.visibility = View.GONE
                        lvLoading.visibility = View.GONE
                    }
                    STATE_MORE_ERROR -> {
                        tvNoMore.visibility = View.VISIBLE
                        item.stateTxt?.let { tvNoMore.text = it }
                        btnButton.visibility = View.VISIBLE
                        item.stateBtn?.let {
                            btnButton.text = if (item.stateCode == ErrorHandler.NOT_LOGIN) {
                                "立即登录"
                            } else {
                                it
                            }
                            btnButton.setOnClickListener {
                                mFragment.checkLogin {
                                    onUIActionListener?.onRetry()
                                }
                            }
                        }
                        lvLoading.visibility = View.GONE
                    }
                    else -> {
                        tvNoMore.visibility = View.GONE
                        btnButton.visibility = View.GONE
                        lvLoading.visibility = View.VISIBLE

                        // Each bind of a loading footer would otherwise start another request. The
                        // flag stays set until a dataReceiver call clears it.
                        if (!isLoading) {
                            onUIActionListener?.onLoadMore(mPage)
                            isLoading = true
                        }
                    }
                }
            }
        }

    }


    /**
     * True once a page with rows has been received and no later empty refresh has put the
     * placeholder back.
     */
    fun isDataShow() = mUIState == STATE_DATA

    companion object {
        //加载更多
        private const val TYPE_LOADMORE = 1000001

        //状态页
        private const val TYPE_NO_DATA = 1000002
    }


}
