/*
 * Every click navigates to the teacher detail page. Unlike the recommend listener, a null teacher
 * is not skipped; its null id is passed on.
 */
package com.raltazo.business.adapter

import android.view.View
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.business.ui.index.TeacherDetailFragment

internal class TeacherClickListener(
    private val item: FamousTeacher?,
    private val owner: IndexAdapterDelegate
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.onNavigatorListener.onNavigator(
            TeacherDetailFragment.instance(
                item?.id
            )
        )
    }
}
