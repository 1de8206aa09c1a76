package com.raltazo.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.raltazo.base.feature.umeng.UMengShare

class UMengInitial : Initializer<Unit> {
    override fun create(context: Context) {
        // The SDK is configured before the third-party platform app IDs are set.
        UMengShare.configUmengSdk(context)
        UMengShare.configThirdPlatformAppId()
    }

    /**
     * The push callback reads the stored user (MMKV) and the share calls use UtilCode's top activity.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf(MMKVInitial::class.java, UtilCodeInitial::class.java)
}
