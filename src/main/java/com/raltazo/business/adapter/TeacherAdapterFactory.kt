/*
 * Builds a TeacherAdapter in which every position has the teacher view type, with holders and the
 * layout helper taken from the shared delegate.
 */
package com.raltazo.business.adapter

internal class TeacherAdapterFactory(
    private val delegate: IndexAdapterDelegate,
) : () -> TeacherAdapter {
    override fun invoke(): TeacherAdapter {
        return TeacherAdapter(
            this,
            { p, _ -> delegate.TeacherVH(p) },
            { IndexAdapterDelegate.TYPE_TEACHER },
            delegate.teacherHelper
        )
    }
}
