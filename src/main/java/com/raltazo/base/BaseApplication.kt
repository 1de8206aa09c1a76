/*
 * Application subclass that stores itself as a process-wide singleton and installs multidex as
 * soon as the base context is attached. It then sets up the QMUI swipe-back manager and, on low
 * memory, drops in-memory caches.
 */
package com.raltazo.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import androidx.multidex.MultiDex

import com.blankj.utilcode.util.CacheMemoryUtils
import com.raltazo.base.feature.image.GlideApp
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager

class BaseApplication: Application() {

    companion object {
        private var instance: BaseApplication? = null

        /**
         * Throws if called before attachBaseContext has stored the instance.
         */
        fun instance() = instance!!
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        QMUISwipeBackActivityManager.init( this)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Frees Glide's memory cache and the shared in-memory cache so the system can reclaim
        // memory.
        GlideApp.get(this).clearMemory()
        CacheMemoryUtils.getInstance().clear()
    }
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
