/*
 * Supplies an expandable download list with chapters as groups and their nodes as children,
 * replaced as a whole by setCourseData. Each child row shows a numbered title, the size of the
 * node's video whose clarity equals currentClarity, and a choose icon that reflects isSelect. The
 * icon is visible and the title enabled only for nodes whose downloadStatus is NONE. The adapter
 * only reads isSelect and the status, so changes to them appear once the list is refreshed.
 */
package com.raltazo.business.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.raltazo.base.objects.entity.CourseChapter
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.base.objects.enums.DownloadStatus
import com.raltazo.business.R
import com.raltazo.business.databinding.ItemDownloadChildBinding
import com.raltazo.business.databinding.ItemDownloadParentBinding
import com.liulishuo.okdownload.core.Util

/**
 * The context is used only to obtain the inflater and is not kept as a field.
 */
class DownloadListAdapter(mContext: Context) : BaseExpandableListAdapter() {

    /**
     * Key compared with each video's videoClarity. It is private and nothing in this class
     * reassigns it, so sizes always come from the "720" entry.
     */
    private var currentClarity = "720"

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    private val courses = mutableListOf<CourseChapter>()

    override fun getGroup(groupPosition: Int): Any = courses[groupPosition]

    override fun getGroupCount(): Int = courses.size

    // 没有子节点时返回0
    override fun getChild(groupPosition: Int, childPosition: Int): Any = courses[groupPosition].children?.get(childPosition) ?: 0

    override fun getChildrenCount(groupPosition: Int): Int {
        // A chapter with null children counts as empty.
        return courses[groupPosition].children?.size ?: 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // Reused views are refilled by the init helpers, so no binding object is kept per row.
        val view = convertView ?: ItemDownloadParentBinding.inflate(inflater).root

        initCourseGroupView(view, courses[groupPosition])

        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: ItemDownloadChildBinding.inflate(inflater).root

        initCourseChildView(groupPosition, childPosition, view, courses[groupPosition].children?.get(childPosition))

        return view
    }

    fun setCourseData(course: List<CourseChapter>) {
        courses.clear()
        courses.addAll(course)
        notifyDataSetChanged()
    }

    private fun initCourseGroupView(parent: View?, chapter: CourseChapter) {
        val tvChapterName = parent?.findViewById<TextView>(R.id.tv_chapter_title)
        // A chapter without a name shows "-".
        tvChapterName?.text = chapter.categoryName ?: "-"
    }

    private fun initCourseChildView(
        groupPosition: Int,
        childPosition: Int,
        parent: View,
        node: CourseNode?
    ) {
        val tvVideoTitle = parent.findViewById<TextView?>(R.id.tv_child_title)
        val tvVideoSize = parent.findViewById<TextView?>(R.id.tv_video_size)
        val ivStatus = parent.findViewById<ImageView?>(R.id.iv_video_select)

        // Uses two spaces after the 1-based number; group 0, child 2 gives "1.3  " followed by the
        // name.
        tvVideoTitle?.text = "${groupPosition + 1}.${childPosition + 1}  ${node?.categoryName}"
        // The size text is emptied when no entry matches currentClarity, so a reused view shows
        // no other node's size.
        tvVideoSize?.text = node?.videoList?.firstOrNull {
            // The match is exact string equality, and the first match wins if several videos share
            // the clarity.
            it.videoClarity == currentClarity
        }?.let {
            // With si set to true, sizes use powers of 1000; a missing videoSize is formatted as 0
            // bytes.
            Util.humanReadableBytes(it.videoSize ?: 0L, true)
        }
        // A null node or an unselected node shows the empty circle.
        ivStatus?.setImageResource(
            if (node?.isSelect == true) {
                R.drawable.ic_blue_choose
            } else {
                R.drawable.ic_circle_empty
            }
        )
        // A null node has a null status, so it hides the selector like any status other than NONE;
        // INVISIBLE keeps the row layout unchanged.
        ivStatus?.visibility = if (node?.downloadStatus == DownloadStatus.NONE) View.VISIBLE else View.INVISIBLE
        // The title is disabled for every status except NONE, including when the node is null.
        tvVideoTitle?.isEnabled = node?.downloadStatus == DownloadStatus.NONE
    }
}
