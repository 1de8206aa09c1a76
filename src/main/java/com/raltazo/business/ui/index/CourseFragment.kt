/*
 * Shows a paged list of courses under a cover image. Each status of courseModel.liveData is passed
 * on to a UIStateDelegate, which is bound to the adapter and rvCourse and calls back for retry and
 * load more. The first load and pull to refresh ask for page 1, and any status other than START
 * ends the refresh spinner. Each row binds one CourseItem and opens its detail page on tap.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.CourseItem
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.adapter.CourseTagAdapter
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentCourseBinding
import com.raltazo.business.databinding.ItemCourseBinding
import com.raltazo.business.manager.ScreenCoverManager
import com.raltazo.business.model.CourseViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 精品课程：分页的课程列表，点击进入课程详情
 */
class CourseFragment : BaseFragment<FragmentCourseBinding>() {

    companion object {
        fun instance() = CourseFragment()
    }

    private val courseModel: CourseViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[CourseViewModel::class.java]
    }

    private val contentAdapter: BaseVLayoutAdapter<CourseItem, BindingViewHolder<*, CourseItem>> by lazy {
        // The factory ignores its second argument and builds a CourseItemVH for every row.
        object : BaseVLayoutAdapter<CourseItem, BindingViewHolder<*, CourseItem>>({ parent, _ ->
            CourseItemVH(parent)
        }) {}
    }

    private val mStateDelegate by lazy {
        // Lazy, and it reads binding.rvCourse, so it must not be touched before the binding
        // exists; its first use is in initDataObserver.
        UIStateDelegate(mContext, contentAdapter, binding.rvCourse, this)
    }

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        // Cover type "2" is the course page's; without a stored cover the layout's own colour stays.
        ScreenCoverManager.get().getCoverUrlByType("2")?.let {
            binding.ivCourseCover.loadImage(this, it)
        }
        mStateDelegate.onUIActionListener = object : UIStateDelegate.OnUIActionListener {
            override fun onRetry() {
                // Retries the delegate's current page, mPage, rather than page 1.
                courseModel.getCourseList(mStateDelegate.mPage)
            }

            override fun onLoadMore(page: Int) {
                courseModel.getCourseList(page)
            }

            override fun onFunNavigator() {
            }
        }
        courseModel.liveData.observe(this, Observer {
            when (it?.status) {
                Status.START -> mStateDelegate.dataRequest()
                Status.SUCCESS -> mStateDelegate.dataReceiver(it.data)
                Status.FAILED -> mStateDelegate.dataError(it.status.exception)
                else -> {
                }
            }
            // A null value also stops the spinner, since null is not START.
            if (it?.status != Status.START) {
                binding.sflRefresh.isRefreshing = false
            }
        })
        // A pull to refresh asks for the first page again, which replaces the list.
        binding.sflRefresh.setOnRefreshListener { courseModel.getCourseList(1) }
        courseModel.getCourseList(1)
    }

    override fun translucentFull() = true

    /**
     * Inner, so rows can reach the fragment for image loading, mContext and startFragment.
     */
    inner class CourseItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemCourseBinding, CourseItem>(parent, ItemCourseBinding::inflate) {

        /**
         * One tag adapter per holder, kept across rebinds while the holder is recycled.
         */
        private val tagAdapter = CourseTagAdapter()

        /**
         * Runs on every bind, including rebinds of a recycled holder. A missing visitSum shows as
         * 0, and the click listener is set again each time, so a tap opens the item that is bound
         * now.
         */
        override fun onUpdate(position: Int, item: CourseItem): ItemCourseBinding.() -> Unit = {
            item.coverUrl?.let { ivCourseCover.loadImage(this@CourseFragment, it) }
            tvCourseName.text = item.title ?: ""
            tvCourseDesc.text = item.description ?: ""
            tvJoinCount.text = "${item.visitSum ?: 0}人已加入"
            // Up to five learners' avatars; the places without one are hidden.
            listOf(ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5).forEachIndexed { i, avatar ->
                val url = item.avatarUrlList?.getOrNull(i)
                // Worked: two avatar URLs show the first two places and hide the other three.
                avatar.visibility = if (url == null) View.GONE else View.VISIBLE
                url?.let { avatar.loadImage(this@CourseFragment, it) }
            }
            if (rvCourseTags.adapter == null) {
                // The layout manager and adapter are attached on the first bind only; later binds
                // just hand the new tag list to the same adapter.
                rvCourseTags.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                rvCourseTags.adapter = tagAdapter
            }
            tagAdapter.update(item.tagList ?: listOf())
            root.setOnClickListener { startFragment(CourseDetailFragment.instance(item.id)) }
        }
    }
}
