/*
 * Builds a QMUIPopup of the given width and height whose content is a vertical RecyclerView bound
 * to the passed adapter. The Context extension only forwards to the plain function.
 */
package com.raltazo.base.feature.extension

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

fun recyclerPopup(
    context: Context,
    width: Int,
    height: Int,
    listAdapter: BaseRecyclerAdapter<*, *>
): QMUIPopup {
    val recyclerView = RecyclerView(context)
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = listAdapter
    recyclerView.isNestedScrollingEnabled = false
    // Fixed size tells RecyclerView that adapter changes do not resize it, which matches a popup
    // sized by the caller.
    recyclerView.setHasFixedSize(true)
    return QMUIPopups.popup(context, width, height).view(recyclerView)
}

/**
 * The JVM name is changed because this extension compiles to the same static signature as the
 * function above.
 */
@JvmName("recyclerPopupOf")
fun Context.recyclerPopup(width: Int, height: Int, listAdapter: BaseRecyclerAdapter<*, *>) = recyclerPopup(this, width, height, listAdapter)
