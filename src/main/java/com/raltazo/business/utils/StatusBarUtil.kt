package com.raltazo.business.utils

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 状态栏工具
 */
object StatusBarUtil {
    /**
     * Dark status bar icons and text, for pages with a light top; false where the system can't.
     */
    fun statusBarLightMode(activity: Activity): Boolean = QMUIStatusBarHelper.setStatusBarLightMode(activity)
}
