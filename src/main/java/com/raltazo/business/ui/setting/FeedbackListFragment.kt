/*
 * Lists the user's submitted feedback one page at a time, with different row layouts for problems
 * and advice. FeedbackViewModel publishes each page request's state on feedbackListLiveData.
 * UIStateDelegate turns those states into loading, empty, error and loaded views on the list, and
 * through its listener asks for retries and further pages. Each row binds text, images and dates;
 * advice rows also show the official reply once there is one.
 */
package com.raltazo.business.ui.setting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.FeedbackInfo
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentFeedbackListBinding
import com.raltazo.business.databinding.ItemFeedbackAdviceBinding
import com.raltazo.business.databinding.ItemFeedbackProblemBinding
import com.raltazo.business.model.FeedbackViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 我的反馈：问题反馈与产品建议（带官方回复），分页加载
 */
class FeedbackListFragment : BaseFragment<FragmentFeedbackListBinding>() {

    companion object {
        private const val VIEW_TYPE_PROBLEM = 0
        private const val VIEW_TYPE_ADVICE = 1

        fun instance() = FeedbackListFragment()
    }

    private val feedbackModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[FeedbackViewModel::class.java]
    }

    private val contentAdapter: BaseVLayoutAdapter<FeedbackInfo, BindingViewHolder<*, FeedbackInfo>> by lazy {
        // The view-type lambda reads contentAdapter itself, which works because it only runs after
        // the lazy value is set. An item whose type is not TYPE_ADVICE, or a missing item, becomes
        // a problem row.
        object : BaseVLayoutAdapter<FeedbackInfo, BindingViewHolder<*, FeedbackInfo>>({ parent, viewType ->
            if (viewType == VIEW_TYPE_ADVICE) AdviceItemVH(parent) else ProblemItemVH(parent)
        }, { position ->
            if (contentAdapter.getItem(position)?.type == FeedbackSubmitFragment.TYPE_ADVICE) VIEW_TYPE_ADVICE else VIEW_TYPE_PROBLEM
        }) {}
    }

    private val mStateDelegate by lazy {
        // It is built from binding, so it must first be touched once the view exists, as
        // initDataObserver does.
        UIStateDelegate(mContext, contentAdapter, binding.rvFeedbackList, this)
    }

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle("我的反馈")
        mStateDelegate.run {
            mEmptyTxt = "暂无反馈"
            onUIActionListener = object : UIStateDelegate.OnUIActionListener {
                override fun onRetry() {
                    // Retry asks again for the delegate's current page, mPage, instead of starting
                    // from page one.
                    feedbackModel.getFeedbackList(mPage)
                }

                override fun onLoadMore(page: Int) {
                    feedbackModel.getFeedbackList(page)
                }

                override fun onFunNavigator() {
                }
            }
        }
        // START, SUCCESS and FAILED go to the delegate; a null state or any other status is
        // ignored.
        feedbackModel.feedbackListLiveData.observe(this, Observer {
            when (it?.status) {
                Status.START -> mStateDelegate.dataRequest()
                Status.SUCCESS -> mStateDelegate.dataReceiver(it.data)
                Status.FAILED -> mStateDelegate.dataError(it.status.exception)
                else -> {}
            }
        })
        // The first page is requested on each initDataObserver run.
        feedbackModel.getFeedbackList(1)
    }

    // The feedback's images, one small square each, in a row.
    private fun showImages(group: LinearLayout, urls: List<String>?) {
        // Rows are recycled, so the previous item's images are dropped before the new ones are
        // added.
        group.removeAllViews()
        group.visibility = if (urls.isNullOrEmpty()) View.GONE else View.VISIBLE
        // E.g. three urls give three 64dp squares, each followed by an 8dp end margin.
        val size = QMUIDisplayHelper.dp2px(mContext, 64)
        urls?.forEach { url ->
            val image = ImageView(mContext)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            group.addView(image, LinearLayout.LayoutParams(size, size).apply {
                marginEnd = QMUIDisplayHelper.dp2px(mContext, 8)
            })
            image.loadImage(this, url)
        }
    }

    inner class ProblemItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemFeedbackProblemBinding, FeedbackInfo>(parent, ItemFeedbackProblemBinding::inflate) {

        override fun onUpdate(position: Int, item: FeedbackInfo): ItemFeedbackProblemBinding.() -> Unit {
            return {
                feedbackContent.text = item.content
                showImages(feedbackImageGroup, item.fileUrls)
                // A missing time writes an empty date, so a recycled row's old date does not stay.
                feedbackCommitDate.text = item.createdTime?.toString("yyyy-MM-dd HH:mm") ?: ""
            }
        }
    }

    inner class AdviceItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemFeedbackAdviceBinding, FeedbackInfo>(parent, ItemFeedbackAdviceBinding::inflate) {

        override fun onUpdate(position: Int, item: FeedbackInfo): ItemFeedbackAdviceBinding.() -> Unit {
            return {
                adviceContent.text = item.content
                showImages(feedbackImageGroup, item.fileUrls)
                adviceCommitDate.text = item.createdTime?.toString("yyyy-MM-dd HH:mm") ?: ""
                // The state mark and the reply show once the advice has been answered.
                val reply = item.replyVO?.content
                // INVISIBLE keeps the mark's space in the row, while GONE takes the reply block
                // out of the layout.
                adviceState.visibility = if (reply.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                llAdviceReply.visibility = if (reply.isNullOrEmpty()) View.GONE else View.VISIBLE
                feedbackAdviceContent.text = reply ?: ""
                feedbackAdviceDate.text = item.replyVO?.createdTime?.toString("yyyy-MM-dd HH:mm") ?: ""
            }
        }
    }
}
