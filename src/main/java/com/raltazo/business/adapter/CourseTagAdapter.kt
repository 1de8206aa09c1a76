/*
 * Binds CourseTag items in a recycler list, creating a TagItemVH for each row whatever its view
 * type.
 */
package com.raltazo.business.adapter

import com.raltazo.base.objects.entity.CourseTag
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder

class CourseTagAdapter : BaseRecyclerAdapter<CourseTag, BindingViewHolder<*, CourseTag>>({ parent, _ ->
    TagItemVH(parent)
})
