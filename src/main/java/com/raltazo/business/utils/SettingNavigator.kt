package com.raltazo.business.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

/**
 * 跳转到系统中本应用的设置页（可在其中开启权限）
 */
class SettingNavigator private constructor() {

    companion object {
        private var instance: SettingNavigator? = null

        fun get(): SettingNavigator {
            if (instance == null) {
                instance = SettingNavigator()
            }
            return instance!!
        }
    }

    fun jumpPermissionPage() {
        val activity = ActivityUtils.getTopActivity() ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:${AppUtils.getAppPackageName()}"))
        )
    }
}
