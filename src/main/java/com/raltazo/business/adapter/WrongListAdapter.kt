/*
 * Pages through wrong-answer subjects, one WrongDetailFragment per list entry, and lets callers
 * add, remove or clear entries. Each change is followed by notifyDataSetChanged, and returning
 * POSITION_NONE from getItemPosition makes the pager rebuild every page.
 */
package com.raltazo.business.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.raltazo.base.objects.entity.SubjectInfo
import com.raltazo.business.ui.study.WrongDetailFragment

class WrongListAdapter(
    private val type: Int,
    val wrongList: MutableList<SubjectInfo>,
    manager: FragmentManager
) : FragmentStatePagerAdapter(manager) {

    override fun getCount(): Int {
        return wrongList.size
    }

    override fun getItem(position: Int): WrongDetailFragment {
        return WrongDetailFragment.instance(position, wrongList[position], type)
    }

    override fun getItemPosition(objects: Any): Int {
        // 刷新所有Item
        return POSITION_NONE
    }

    /**
     * Only the first entry with a matching id is removed; if none matches, nothing changes and no
     * refresh happens.
     */
    fun removeItemById(questionId: String?) {
        wrongList.firstOrNull { it.id == questionId }?.let {
            wrongList.remove(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Uses equals on SubjectInfo, so an equal entry is skipped without a refresh.
     */
    fun addQuestionItem(subjectInfo: SubjectInfo) {
        if (!wrongList.contains(subjectInfo)) {
            wrongList.add(subjectInfo)
            notifyDataSetChanged()
        }
    }

    fun removeAll() {
        wrongList.clear()
        notifyDataSetChanged()
    }
}
