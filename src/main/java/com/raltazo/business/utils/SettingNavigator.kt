/*
 * Keeps one lazily created instance, whose single method opens this app's page in system settings.
 */
package com.raltazo.business.utils

import com.blankj.utilcode.util.AppUtils

/**
 * 跳转到系统中本应用的设置页，被拒绝的权限在那里重新打开
 */
class SettingNavigator private constructor() {

    companion object {
        private val navigator by lazy { SettingNavigator() }

        fun get() = navigator
    }

    fun jumpPermissionPage() = AppUtils.launchAppDetailsSettings()
}
