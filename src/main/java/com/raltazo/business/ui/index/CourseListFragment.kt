/*
 * Shows a course's chapters and sections as an expandable list and tracks which section is
 * selected. A caller builds it with instance, and initParams then reads the course and starting
 * positions. initDataObserver fills the adapter, opens every group and handles taps. A tap passes
 * the login and purchase gates, then reports to onCourseClickListener and moves the highlight. The
 * owner keeps the list in step through updateBought, updateNodeProgress and autoPlayNext.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.adapter.CourseListAdapter
import com.raltazo.business.databinding.FragmentCourseListBinding
import com.raltazo.business.utils.checkLogin

/**
 * 章节目录
 */
class CourseListFragment : BaseFragment<FragmentCourseListBinding>() {

    /**
     * A value of -1 for either position means no section is highlighted.
     */
    private var autoChapterPosition: Int = -1 //自动播放的父节点
    private var autoNodePosition: Int = -1 //自动播放的子节点
    var onCourseClickListener: OnCourseClickListener? = null

    private var courseData: CourseDetail? = null
    private var courseAdapter: CourseListAdapter? = null

    companion object {
        private const val KEY_COURSE_DETAIL = "chapterList"
        private const val KEY_CHAPTER_POSITION = "chapterPosition"
        private const val KEY_NODE_POSITION = "nodePosition"

        fun instance(
            courseDetail: CourseDetail?,
            chapterPosition: Int,
            nodePosition: Int,
        ): CourseListFragment {
            // If courseDetail is null, no arguments are attached at all, so no positions are
            // passed in either.
            return CourseListFragment().apply {
                courseDetail?.let {
                    arguments = Bundle().apply {
                        putParcelable(KEY_COURSE_DETAIL, it)
                        putInt(KEY_CHAPTER_POSITION, chapterPosition)
                        putInt(KEY_NODE_POSITION, nodePosition)
                    }
                }
            }
        }
    }

    override fun initParams(bundle: Bundle) {
        courseData = bundle.getParcelable(KEY_COURSE_DETAIL)
        autoChapterPosition = bundle.getInt(KEY_CHAPTER_POSITION, -1)
        autoNodePosition = bundle.getInt(KEY_NODE_POSITION, -1)
    }

    override fun initDataObserver() {
        courseAdapter = CourseListAdapter(mContext)
        binding.lvExpand.setAdapter(courseAdapter)
        // The selection is set before the data so the first draw already shows the right row.
        courseAdapter?.selectedGroup = autoChapterPosition
        courseAdapter?.selectedChild = autoNodePosition
        courseData?.category?.let { courseAdapter?.setCourseData(it) }

        // 下面是设置动态展开列表项的代码片段
        for (i in 0 until binding.lvExpand.count) {
            binding.lvExpand.expandGroup(i)
        }

        binding.lvExpand.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                this@CourseListFragment.checkLogin {
                    courseData?.apply {
                        // Only a child whose isTryWatch is explicitly false is blocked. A missing
                        // child gives null, and null == false is false, so the tap goes through.
                        if (!isHavePlayPermission && category?.getOrNull(groupPosition)?.children?.getOrNull(
                                childPosition
                            )?.isTryWatch == false
                        ) {
                            ToastUtils.showShort("请先购买课程！")
                            return@checkLogin
                        }
                    }
                    // Tapping the section that is already selected does nothing, so the listener
                    // is not told twice about the same section.
                    if (courseAdapter?.selectedGroup == groupPosition && courseAdapter?.selectedChild == childPosition) return@checkLogin
                    onCourseClickListener?.onSectionClick(groupPosition, childPosition)
                    courseAdapter?.selectedGroup = groupPosition
                    courseAdapter?.selectedChild = childPosition
                    courseAdapter?.notifyDataSetChanged()
                }
                // Returning false reports the click as not consumed to the ExpandableListView.
                return false
            }
        })
    }

    /**
     * This only changes the data and does not redraw the list.
     */
    fun updateBought(haveBought: String?) {
        courseData?.isHaveBought = haveBought
    }

    fun updateNodeProgress(){
        courseAdapter?.notifyDataSetChanged()
    }

    /**
     * Moves the highlight without calling onSectionClick, unlike a user tap.
     */
    fun autoPlayNext(nextGroup: Int, nextChild: Int) {
        courseAdapter?.selectedGroup = nextGroup
        courseAdapter?.selectedChild = nextChild
        courseAdapter?.notifyDataSetChanged()
    }

    interface OnCourseClickListener {
        fun onSectionClick(parentIndex: Int, nodeIndex: Int)
    }
}
