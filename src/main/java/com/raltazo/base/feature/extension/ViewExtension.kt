/*
 * Sets or reads one margin of a view through its layout params.
 */
package com.raltazo.base.feature.extension

import android.view.View
import android.view.ViewGroup

/**
 * Margins in px; a view whose layout params carry no margins is left unchanged and reads 0.
 */
fun View.setTopMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = margin
        // Assigning the params back goes through setLayoutParams, which requests a new layout;
        // changing the field alone would not.
        layoutParams = it
    }
}

fun View.setBottomMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
        layoutParams = it
    }
}

fun View.setRightMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.rightMargin = margin
        layoutParams = it
    }
}

fun View.getLeftMargin(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0

fun View.getRightMargin(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
