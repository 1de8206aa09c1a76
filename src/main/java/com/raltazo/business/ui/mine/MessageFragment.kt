/*
 * Paged list of announcements in one of three categories chosen by tabs. A tap on an announcement
 * with a link opens it in a web page. switchType stores the category, resets the delegate's page
 * and requests page 1. UIStateDelegate then takes the START, SUCCESS and FAILED results of
 * userMessageData and asks for retries and later pages through the listener, which always uses the
 * current messageType. The page opens on official notices.
 */
package com.raltazo.business.ui.mine

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.objects.entity.Announce
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentMineMessageBinding
import com.raltazo.business.databinding.ItemMineMessageBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.home.WebExplorerFragment

/**
 * 我的消息：考试安排、官方公告、福利活动三类公告，分页加载；带链接的公告点击后打开网页。
 */
class MessageFragment : BaseFragment<FragmentMineMessageBinding>() {

    companion object {
        // 公告分类（locationSmallClass）
        const val TYPE_EXAM_ARRANGEMENT = "1"
        const val TYPE_OFFICIAL_NOTICE = "2"
        const val TYPE_WELFARE_ACTIVITIES = "3"

        fun instance() = MessageFragment()
    }

    private val userModel: UserViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[UserViewModel::class.java]
    }

    /**
     * Read by the retry and load-more callbacks, so they stay within the selected category.
     */
    private var messageType = TYPE_OFFICIAL_NOTICE

    private val contentAdapter: BaseVLayoutAdapter<Announce, BindingViewHolder<*, Announce>> by lazy {
        object : BaseVLayoutAdapter<Announce, BindingViewHolder<*, Announce>>({ parent, _ ->
            MessageItemVH(parent)
        }) {}
    }

    private val mStateDelegate by lazy {
        UIStateDelegate(mContext, contentAdapter, binding.rvMessage, this)
    }

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle("我的消息")
        mStateDelegate.run {
            // The image and text the delegate shows when a category has no announcements.
            mEmptyRes = R.drawable.ic_empty_order
            mEmptyTxt = "暂无消息"
            onUIActionListener = object : UIStateDelegate.OnUIActionListener {
                override fun onRetry() {
                    // Inside run, mPage is the delegate's page, so a retry asks again for the page
                    // that failed.
                    userModel.getAnnounceList(messageType, mPage)
                }

                override fun onLoadMore(page: Int) {
                    userModel.getAnnounceList(messageType, page)
                }

                override fun onFunNavigator() {
                }
            }
        }
        userModel.userMessageData.observe(this, Observer {
            when (it?.status) {
                Status.START -> mStateDelegate.dataRequest()
                Status.SUCCESS -> mStateDelegate.dataReceiver(it.data)
                Status.FAILED -> mStateDelegate.dataError(it.status.exception)
                else -> {}
            }
        })
        binding.llOfficialNotice.setOnClickListener { switchType(TYPE_OFFICIAL_NOTICE, "官方公告") }
        binding.llExamArrangement.setOnClickListener { switchType(TYPE_EXAM_ARRANGEMENT, "考试安排") }
        binding.llWelfareActivities.setOnClickListener { switchType(TYPE_WELFARE_ACTIVITIES, "福利活动") }
        switchType(TYPE_OFFICIAL_NOTICE, "官方公告")
    }

    // Each type starts again from its first page.
    private fun switchType(type: String, title: String) {
        messageType = type
        binding.tvCheckedType.text = title
        // Reset before the request so that later load-more pages count up from 1 in the new
        // category.
        mStateDelegate.mPage = 1
        userModel.getAnnounceList(type, 1)
    }

    inner class MessageItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemMineMessageBinding, Announce>(parent, ItemMineMessageBinding::inflate) {

        override fun onUpdate(position: Int, item: Announce): ItemMineMessageBinding.() -> Unit {
            return {
                tvMessage.text = item.title ?: item.content
                tvDate.text = item.createdTime?.toString("yyyy-MM-dd") ?: ""
                root.setOnClickListener {
                    // A null or empty url makes the tap do nothing; a null title is passed as an
                    // empty string.
                    item.url?.takeIf { it.isNotEmpty() }?.let { url ->
                        startFragment(WebExplorerFragment.instance(H5Options.customWeb(item.id, item.title ?: "", url)))
                    }
                }
            }
        }
    }
}
