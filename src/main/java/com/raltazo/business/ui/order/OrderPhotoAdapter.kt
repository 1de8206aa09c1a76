/*
 * Shows order photo paths in a grid and, when editable, lets the user add and remove them. The
 * adapter's data is the path list plus, while it is below maxCount, one ADD_CELL marker at the
 * end; showPhotos rebuilds that list and photos reads it back without the marker.
 */
package com.raltazo.business.ui.order

import android.view.View
import androidx.fragment.app.Fragment
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.business.databinding.ItemPhotoBinding

/**
 * 订单图片格。maxCount 大于 0 时（评价、申请售后）图片可删除，未满时末尾是添加格；为 0 时（售后进度）只展示
 */
class OrderPhotoAdapter(
    private val fragment: Fragment,
    private val maxCount: Int = 0,
    private val onAddPhoto: () -> Unit = {}
) : BaseRecyclerAdapter<String, BindingViewHolder<*, String>>({ parent, _ ->
    BindingViewHolder(parent, ItemPhotoBinding::inflate)
}) {

    /**
     * The photos shown, without the add cell.
     */
    val photos: List<String> get() = getData().filter { it != ADD_CELL }

    fun showPhotos(paths: List<String>) {
        // With maxCount 3, two paths give three cells ending in the add cell and three paths give
        // three photo cells; with maxCount 0 the marker is never added.
        update(if (paths.size < maxCount) paths + ADD_CELL else paths)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*, String>, position: Int) {
        val path = getData()[position]
        with(holder.binding as ItemPhotoBinding) {
            if (path == ADD_CELL) {
                ivPhoto.setImageResource(android.R.drawable.ic_input_add)
                ibClose.visibility = View.GONE
                root.setOnClickListener { onAddPhoto() }
            } else {
                ivPhoto.loadImage(fragment, path)
                ibClose.visibility = if (maxCount > 0) View.VISIBLE else View.GONE
                ibClose.setOnClickListener { showPhotos(photos - path) }
                // Cleared so a recycled holder that last showed the add cell no longer launches
                // the picker.
                root.setOnClickListener(null)
            }
        }
    }

    companion object {
        private const val ADD_CELL = ""
    }
}
