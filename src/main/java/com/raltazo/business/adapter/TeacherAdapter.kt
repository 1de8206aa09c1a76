/*
 * Declares the adapter for famous-teacher items; binding and view types come from
 * BaseVLayoutAdapter, driven by the holder creator, view-type function and layout helper passed
 * in.
 */
package com.raltazo.business.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder

class TeacherAdapter
internal constructor(
    private val factory: TeacherAdapterFactory,
    viewHolderCreator: (parent: ViewGroup, viewType: Int) -> BindingViewHolder<*, FamousTeacher>,
    viewTypeFunction: (position: Int) -> Int,
    helper: LayoutHelper,
) : BaseVLayoutAdapter<FamousTeacher, BindingViewHolder<*, FamousTeacher>>(
    viewHolderCreator,
    viewTypeFunction,
    helper
)
