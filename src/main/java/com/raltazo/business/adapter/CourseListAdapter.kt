/*
 * Supplies an expandable list of course chapters as groups and their nodes as children, built from
 * a list that setCourseData replaces as a whole. Group and child rows are inflated once, reused
 * through convertView, and fully refilled by the private init helpers, which look subviews up by
 * id on each bind. selectedGroup and selectedChild mark one highlighted child. Setting them
 * redraws nothing, so the highlight moves only after the list is refreshed. Ids are plain
 * positions, which is why hasStableIds reports false.
 */
package com.raltazo.business.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.raltazo.base.objects.entity.CourseChapter
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.business.R
import com.raltazo.business.databinding.ItemCourseChildBinding
import com.raltazo.business.databinding.ItemCourseGroupBinding

class CourseListAdapter(
    val mContext: Context
) : BaseExpandableListAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    private val courses = mutableListOf<CourseChapter>()

    /**
     * -1 marks no selection; child positions start at 0, so no row matches while both fields hold
     * -1.
     */
    var selectedGroup = -1
    var selectedChild = -1

    override fun getGroup(groupPosition: Int): Any = courses[groupPosition]

    override fun getGroupCount(): Int = courses.size

    // 没有子节点时返回0
    override fun getChild(groupPosition: Int, childPosition: Int): Any = courses[groupPosition].children?.get(childPosition) ?: 0

    override fun getChildrenCount(groupPosition: Int): Int {
        // A chapter whose children is null counts as empty, so expanding it shows no rows.
        return courses[groupPosition].children?.size ?: 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: ItemCourseGroupBinding.inflate(inflater).root

        // Every field of a reused view is rewritten here, so no stale text or indicator state
        // carries over from another chapter.
        initCourseGroupView(groupPosition, isExpanded, view, courses[groupPosition])

        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: ItemCourseChildBinding.inflate(inflater).root

        initCourseChildView(groupPosition, childPosition, view, courses[groupPosition].children?.get(childPosition))

        return view
    }

    fun setCourseData(course: List<CourseChapter>) {
        courses.clear()
        courses.addAll(course)
        notifyDataSetChanged()
    }

    private fun initCourseGroupView(groupPosition: Int, isExpanded: Boolean, parent: View?, chapter: CourseChapter) {

        val tvIndexNo = parent?.findViewById<TextView>(R.id.tv_course_no)
        val tvChapterName = parent?.findViewById<TextView>(R.id.tv_course_chapter)
        val ivIndicator = parent?.findViewById<ImageView>(R.id.iv_indicator)

        // Pads to two digits: position 0 shows "01", position 8 shows "09", position 9 shows "10".
        tvIndexNo?.text = if (groupPosition < 9) "0${groupPosition + 1}" else (groupPosition + 1).toString()
        // A chapter without a name shows "-".
        tvChapterName?.text = chapter.categoryName ?: "-"
        // The indicator's selected state follows whether the group is expanded.
        ivIndicator?.isSelected = isExpanded
    }

    private fun initCourseChildView(
        groupPosition: Int,
        childPosition: Int,
        parent: View,
        node: CourseNode?
    ) {
        val ivChildPlay = parent.findViewById<ImageView?>(R.id.tv_child_play)
        val tvSectionTitle = parent.findViewById<TextView?>(R.id.tv_section_title)
        val tvCourseLimit = parent.findViewById<TextView?>(R.id.tv_course_limit)
        val tvViewProgress = parent.findViewById<TextView?>(R.id.tv_view_progress)


        // Only the child at both selected positions shows the play icon; INVISIBLE rather than
        // GONE keeps its space reserved on every row.
        ivChildPlay?.visibility = if (groupPosition == selectedGroup && childPosition == selectedChild) View.VISIBLE else View.INVISIBLE
        tvSectionTitle?.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (groupPosition == selectedGroup && childPosition == selectedChild) R.color.color_course_select
                else R.color.app_color_black
            )
        )
        tvCourseLimit?.visibility = if (node?.isTryWatch == true) View.VISIBLE else View.GONE
        // Numbering is 1-based chapter.node; group 1, child 0 gives "2.1 " followed by the name.
        tvSectionTitle?.text = "${groupPosition + 1}.${childPosition + 1} ${node?.categoryName}"
        // The progress is divided by 1000 before being divided by the duration. For example,
        // progress 30000 and duration 120.0 give 30 / 120 * 100 = 25. A missing progress counts as
        // 0 and a missing duration as 1.0.
        val viewPercent = ((node?.videoProgress ?: 0L) / 1000.0 / (node?.duration ?: 1.0) * 100)
        // toInt truncates, so 25.9 displays as 25.
        tvViewProgress?.text = "已看${viewPercent.toInt()}%"
        // The label hides only at zero; a value such as 0.5 keeps it visible while it reads 0%.
        tvViewProgress?.visibility = if(viewPercent > 0) View.VISIBLE else View.GONE
    }
}
