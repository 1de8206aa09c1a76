/*
 * Binds one course tag into a row. The two known tag ids show a fixed image instead of text, and
 * any other id shows the tag's name as text.
 */
package com.raltazo.business.adapter

import android.view.View
import android.view.ViewGroup
import com.raltazo.base.objects.entity.CourseTag
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.business.R
import com.raltazo.business.databinding.ItemCourseTagBinding

class TagItemVH(parent: ViewGroup) :
    BindingViewHolder<ItemCourseTagBinding, CourseTag>(parent, ItemCourseTagBinding::inflate) {
    override fun onUpdate(position: Int, item: CourseTag): ItemCourseTagBinding.() -> Unit = {
        when (item?.tagId) {
            "1" -> { // VIP专享
                // Both views' visibility is set in every branch because a recycled holder may
                // still carry the other branch's state.
                tvTag.visibility = View.GONE
                ivTag.visibility = View.VISIBLE
                ivTag.setImageResource(R.drawable.ic_vip_discount)
            }
            "2" -> { // 限时秒杀
                tvTag.visibility = View.GONE
                ivTag.visibility = View.VISIBLE
                ivTag.setImageResource(R.drawable.ic_time_limited)
            }
            else -> {
                // A null tagId also lands here, so the text is set to whatever tagName holds,
                // possibly null.
                tvTag.visibility = View.VISIBLE
                ivTag.visibility = View.GONE
                tvTag.text = item?.tagName
            }
        }
    }

}
