/*
 * Creates title-row holders from a title, background and margins fixed at construction. The
 * requested view type is ignored, so every call yields the same kind of holder.
 */
package com.raltazo.business.adapter

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.raltazo.base.ui.adapter.BindingViewHolder

internal class TitleHeaderFactory(
    private val title: String,
    @DrawableRes private val bgRes: Int,
    private val marginTop: Int,
    private val marginBottom: Int
) : (ViewGroup, Int) -> BindingViewHolder<*, Int> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingViewHolder<*, Int> =
        IndexAdapterDelegate.TitleHeaderVH( parent, title, bgRes,marginTop,marginBottom)
}
