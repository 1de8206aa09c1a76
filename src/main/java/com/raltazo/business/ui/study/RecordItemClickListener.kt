/*
 * Toggles one row's sectionId in the fragment's selectList on click, then asks the adapter for a
 * partial "select" redraw and refreshes the bottom-bar labels.
 */
package com.raltazo.business.ui.study

import android.view.View
import com.raltazo.base.objects.entity.CourseHistory

class RecordItemClickListener(
    private val fragment: StudyRecordsFragment,
    private val item: CourseHistory?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Rows are chosen only in select mode.
        item?.takeIf { fragment.isSelectMode }?.apply {
            // The row's selected state, set from selectList when bound, decides whether to remove
            // or add.
            if (v.isSelected) {
                fragment.selectList.remove(this.sectionId)
            } else {
                fragment.selectList.add(this.sectionId)
            }
            fragment.contentAdapter.notifyItemChanged(position, "select")
            fragment.checkActionStatus()
        }
    }

}
