/*
 * App Startup initializer that initializes UtilCode's Utils with the BaseApplication instance
 * rather than the given context, and makes GsonUtils use the shared GsonFactory Gson.
 */
package com.raltazo.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.raltazo.base.BaseApplication
import com.raltazo.base.feature.parse.GsonFactory

class UtilCodeInitial : Initializer<Unit> {
    override fun create(context: Context) {
        Utils.init(BaseApplication.instance())
        GsonUtils.setGsonDelegate(GsonFactory.getInstance().gson)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
