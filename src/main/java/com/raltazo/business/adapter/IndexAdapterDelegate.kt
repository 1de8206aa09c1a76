/*
 * Builds the home screen list as one vlayout DelegateAdapter that chains sub-adapters in a fixed
 * order: a header with the banner and the recommend title, recommend cards, a teacher title and
 * teacher rows, a news title and news rows, and a one-row footer that shows paging state. The host
 * passes data in through updateTopData, updateTeacher and the news methods. For each news page it
 * calls newsRequestStart, then either newsListResult or newsLoadFailure. These switch the footer
 * between loading, no-more and error states and track the next page in mNewsPage. View holders are
 * inner classes, so their binding code can reach the context, the listeners and the state of this
 * instance.
 */
package com.raltazo.business.adapter

import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.extension.setBottomMargin
import com.raltazo.base.feature.extension.setTopMargin
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.entity.DailyNews
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.base.objects.entity.IndexData
import com.raltazo.base.objects.entity.Recommend
import com.raltazo.base.objects.entity.UIState
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.ItemIndexNew3Binding
import com.raltazo.business.databinding.ItemIndexNewsBinding
import com.raltazo.business.databinding.ItemIndexRecommendBinding
import com.raltazo.business.databinding.ItemIndexSubtitleBinding
import com.raltazo.business.databinding.ItemIndexTeacherBinding
import com.raltazo.business.databinding.ItemStateBinding
import com.raltazo.business.databinding.LayoutIndexHeaderBinding
import com.raltazo.business.ui.home.OnNavigatorListener
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 首页delegate类
 */
class IndexAdapterDelegate(virtualLayoutManager: VirtualLayoutManager, val mContext: Context, val onNavigatorListener: OnNavigatorListener, private val mFragment: BaseFragment<*>) {
    /**
     * View type values within each sub-adapter; the DelegateAdapter below keeps every sub-adapter's
     * types apart, so the title rows of different adapters never share a holder.
     */
    companion object {
        //头
        const val TYPE_HEADER = 10

        //标题
        const val TYPE_TITLE_HEADER = 11

        //推荐
        const val TYPE_RECOMMEND = 12

        //老师
        const val TYPE_TEACHER = 13

        //新闻
        const val TYPE_DAILY_NEWS = 14

        // 更多
        const val TYPE_LOAD_MORE = 15

        //新闻
        const val TYPE_DAILY_NEWS3 = 16
    }

    /**
     * LoadMoreVhOnUpdate tells the bound item apart by these instances (UIState has no equals), so
     * the three states must stay separate instances.
     */
    val STATE_LOADING = UIState()
    val STATE_MORE_EMPTY = UIState()
    val STATE_MORE_ERROR = UIState()
    /**
     * Text for the no-more footer; newsListResult copies it onto STATE_MORE_EMPTY on every call,
     * so a changed value shows on the next result.
     */
    var mMoreEmptyTxt = "没有更多数据了"
    /**
     * Holds the last error text shown in the footer, either the exception message or the default
     * text.
     */
    var mMoreErrorTxt: String? = null
    /**
     * Label of the footer's retry button, set on STATE_MORE_ERROR on each failure.
     */
    var mMoreErrorButton = "点击重试"

    //新闻翻页
    var mNewsPage = 1

    //是否正在加载
    var isLoading: Boolean = false

    /**
     * The single adapter handed to the RecyclerView; the sub-adapters are set on it once, in init.
     */
    val delegateAdapter: DelegateAdapter

    /**
     * 轮播适配器
     */
    internal val bannerAdapter by lazy(BannerAdapterFactory(this))

    /**
     * 头适配器
     */
    private val headerAdapter by lazy(HeaderAdapterFactory(this))

    /**
     * One-plus-N layout for the recommend cards, with margins of 20dp left, 8dp top, 20dp right
     * and none at the bottom.
     */
    internal val recommendHelper = OnePlusNLayoutHelper().apply {
        setMargin(QMUIDisplayHelper.dp2px(mContext, 20), QMUIDisplayHelper.dp2px(mContext, 8),
                QMUIDisplayHelper.dp2px(mContext, 20), 0)
    }

    /**
     * 推荐
     */
    private val recommendAdapter by lazy(RecommendAdapterFactory(this))

    /**
     * Linear layout for the teacher rows, with an 8dp gap between rows.
     */
    internal val teacherHelper = LinearLayoutHelper().apply {
        setDividerHeight(QMUIDisplayHelper.dp2px(mContext, 8))
    }

    /**
     * 老师
     */
    private val teacherAdapter by lazy(TeacherAdapterFactory(this))

    /**
     * 新闻
     */
    private val dailyNewsAdapter by lazy(DailyNewsAdapterFactory(this))

    /**
     * 加载更多
     */
    private val loadMoreAdapter by lazy(LoadMoreAdapterFactory(this))

    /**
     * The sub-adapters in screen order, filled once in init and passed to
     * delegateAdapter.setAdapters.
     */
    private var mAdapters: MutableList<DelegateAdapter.Adapter<*>>
    init {
        // With `false`, each sub-adapter has its own view type space, so a title row built with
        // one title is never reused for another.
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        // The header and title rows are bound with their view types as items, as a row can't be
        // bound without one.
        headerAdapter.update(listOf(TYPE_HEADER, TYPE_TITLE_HEADER))
        mAdapters = mutableListOf(headerAdapter, recommendAdapter)
        //老师
        mAdapters.add(TitleAdapter("良师益友", R.drawable.bg_teacher, SizeUtils.dp2px(24F), SizeUtils.dp2px(8F)))
        mAdapters.add(teacherAdapter)
        //新闻
        mAdapters.add(TitleAdapter("新闻快讯", R.drawable.bg_news, SizeUtils.dp2px(24F), SizeUtils.dp2px(8F)))
        mAdapters.add(dailyNewsAdapter)
        //更多
        STATE_MORE_EMPTY.stateTxt =mMoreEmptyTxt
        // The footer starts with the no-more state, so it shows the empty text before any news
        // page arrives.
        loadMoreAdapter.add(STATE_MORE_EMPTY)
        mAdapters.add(loadMoreAdapter)
        // The order of mAdapters is the order on screen: header and recommend title, recommend, teacher title,
        // teachers, news title, news, footer.
        delegateAdapter.setAdapters(mAdapters)
    }

    /**
     * A null argument, a null result or a null list leaves that section as it was. The banner is
     * refreshed by hand with notifyDataSetChanged, while recommend goes through update.
     */
    fun updateTopData(data: IndexData?) {
        data?.let {
            it.bannerResult?.let { bannerResult ->
                bannerResult.list?.apply {
                    bannerAdapter.setDatas(this)
                    bannerAdapter.notifyDataSetChanged()
                }
            }
            it.recommendResult?.let { recommendResult ->
                recommendResult.list?.apply {
                    recommendAdapter.update(this)
                }
            }
        }
    }

    /** 老师 **/
    fun updateTeacher(teacherData: ListResult<FamousTeacher>?) {
        // Replaces the teacher rows only when both the result and its list are non-null.
        teacherData?.apply {
            list?.apply {
                teacherAdapter.update(this)
            }
        }
    }

    fun newsRequestStart() {
        // mNewsPage is 1 until a full page has arrived, so the loading footer appears only for
        // later pages, not for the first request.
        if (mNewsPage != 1) {
            loadMoreAdapter.update(STATE_LOADING)
        }
    }

    /**
     * 加载成功
     */
    fun newsListResult(newsData: ListResult<DailyNews>?) {
        // Defaults to the no-more state; a null result also ends here, and the footer then says
        // there is no more.
        var viewState = STATE_MORE_EMPTY
        viewState.stateTxt=mMoreEmptyTxt
        newsData?.apply {
            val size = list?.size ?: 0
            // `add` is true for page 1, or when the page number is missing, and then the list
            // replaces the news rows instead of being appended.
            val add = (pageNumber ?: 1) == 1
            // A full page means more may follow. For example, pageNumber 2, pageSize 10 and 10
            // items give a loading footer and mNewsPage 3. With 4 items, the footer shows no-more
            // and mNewsPage stays as it was.
            if (size >= (pageSize ?: 10)) {
                viewState = STATE_LOADING
                mNewsPage = pageNumber ?: mNewsPage
                mNewsPage++
            }
            // An empty or null list leaves the news rows untouched, even on page 1.
            list?.takeIf { it.isNotEmpty() }?.run {
                if (add) {
                    dailyNewsAdapter.update(this)
                } else {
                    dailyNewsAdapter.add(this)
                }
            }
        }
        loadMoreAdapter.update(viewState)
        // Cleared here so the next page can be requested; newsLoadFailure does not change it.
        isLoading=false
    }

    /**
     * 加载错误
     */
    fun newsLoadFailure(exception: ApiException?) {
        // A failure on the first page leaves the footer unchanged; only later pages show the error
        // row.
        if (mNewsPage != 1) {
            mMoreErrorTxt = exception?.message ?: "加载出错，请点击重试！"
            // The one error instance is cleared and refilled on every failure with the latest
            // message and the retry label.
            val viewState = STATE_MORE_ERROR.apply {
                clear()
                stateTxt = mMoreErrorTxt
                stateBtn= mMoreErrorButton
            }
            loadMoreAdapter.update(viewState)
        }
    }

    /** /内部类部分***************************************************************************** **/

    /**
     * 标题适配器
     */
    inner class TitleAdapter(title: String, bgRes: Int, marginTop:Int=0,marginBottom:Int=0) : BaseVLayoutAdapter<Int, BindingViewHolder<*, Int>>(
        TitleHeaderFactory(title, bgRes, marginTop, marginBottom), TitleItemType) {
        init {
            // The title row is bound with its view type as item, and getItemCount pins the adapter
            // to that single row.
            update(TYPE_TITLE_HEADER)
        }

        override fun getItemCount(): Int {
            return 1
        }
    }

    /**
     * 标题
     */
    class TitleHeaderVH(parent: ViewGroup, private val title: String, private val bgRes: Int, private val marginTop:Int=0,private val marginBottom:Int=0) : BindingViewHolder<ItemIndexSubtitleBinding, Int>(parent, TitleHeaderBindingInflater) {
        /**
         * Title, background image and margins come from the constructor, so each TitleAdapter
         * renders a fixed row whatever item it gets.
         */
        override fun onUpdate(position: Int, item: Int): (ItemIndexSubtitleBinding.() -> Unit) = {
            tvTitle.text = title
            ivBottom.setImageResource(bgRes)
            flTitleParenet.setTopMargin(marginTop)
            flTitleParenet.setBottomMargin(marginBottom)
        }
    }

    /**
     * 头
     */
    inner class HeaderVH(parent: ViewGroup) : BindingViewHolder<LayoutIndexHeaderBinding, Int>(parent, HeaderVhInflater) {
        /**
         * Lets the separate HeaderVhOnUpdate binding reach the outer instance.
         */
        val delegate get() = this@IndexAdapterDelegate
        override fun onUpdate(position: Int, item: Int): LayoutIndexHeaderBinding.() -> Unit = HeaderVhOnUpdate(this, item)

        override fun onItemRecycled() {
            // Stops the banner when its row is recycled, so it does not keep running off screen.
            binding.bannerIndex.stop()
        }
    }

    inner class RecommendVH(parent: ViewGroup) : BindingViewHolder<ItemIndexRecommendBinding, Recommend>(parent, RecommendBindingInflater) {
        /**
         * The click listener is rebuilt on each bind, so a reused holder acts on its current item;
         * a null cover URL leaves the image view as it was.
         */
        override fun onUpdate(position: Int, item: Recommend): ItemIndexRecommendBinding.() -> Unit = {
            root.setOnClickListener(RecommendClickListener(item, this@IndexAdapterDelegate))
            item.coverUrl?.let { ivIndexRecommend.loadImage(mContext, it) }
        }
    }

    inner class TeacherVH(parent: ViewGroup) : BindingViewHolder<ItemIndexTeacherBinding, FamousTeacher>(parent, TeacherBindingInflater) {
        /**
         * Name and brief are always written, but a null avatar skips loading and keeps whatever
         * image the reused view last had.
         */
        override fun onUpdate(position: Int, item: FamousTeacher): ItemIndexTeacherBinding.() -> Unit = {
            root.setOnClickListener(TeacherClickListener(item, this@IndexAdapterDelegate))
            tvTeacherName.text = item.name
            tvTeacherDesc.text = item.brief
            item.avatar?.let { ivTeacherAvatar.loadImage(mContext, it) }
        }
    }

    inner class DailyNewsVH(parent: ViewGroup) : BindingViewHolder<ItemIndexNewsBinding, DailyNews>(parent, DailyNewsVhInflater) {
        /**
         * Lets the separate DailyNewsVhOnUpdate binding reach the outer instance.
         */
        val delegate get() = this@IndexAdapterDelegate
        override fun onUpdate(position: Int, item: DailyNews): ItemIndexNewsBinding.() -> Unit = DailyNewsVhOnUpdate(this, item)
    }

    inner class DailyNews3VH(parent: ViewGroup) : BindingViewHolder<ItemIndexNew3Binding, DailyNews>(parent, ItemIndexNew3Binding::inflate) {
        /**
         * Same role as in DailyNewsVH, for the alternate news layout that is inflated straight
         * from its binding.
         */
        val delegate get() = this@IndexAdapterDelegate
        override fun onUpdate(position: Int, item: DailyNews): ItemIndexNew3Binding.() -> Unit = DailyNews3VhOnUpdate(this, item)
    }

    inner class LoadMoreVH(parent: ViewGroup) : BindingViewHolder<ItemStateBinding, UIState>(parent, LoadMoreVhInflater) {
        /**
         * Lets LoadMoreVhOnUpdate read the state instances and the listener of this instance.
         */
        val delegate get() = this@IndexAdapterDelegate
        override fun onUpdate(position: Int, item: UIState): ItemStateBinding.() -> Unit = LoadMoreVhOnUpdate(this, item)
    }

    /**
     * Host hook for news paging: onLoadMore is given the page to request, and onRetry asks again
     * after a failed page.
     */
    interface OnNewsActionListener {
        /**
         * 请求更多信息
         */
        fun onLoadMore(page: Int)


        /**
         * 请求错误实现
         */
        fun onRetry()
    }

    /**
     * Null until the host sets it.
     */
    var onNewsActionListener: OnNewsActionListener? = null


}
