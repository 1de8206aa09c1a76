/*
 * Callback for passing a fragment to open, which may be null.
 */
package com.raltazo.business.ui.home

import com.qmuiteam.qmui.arch.QMUIFragment

interface OnNavigatorListener {
    fun onNavigator(fragment: QMUIFragment?)
}
