/*
 * App Startup initializer that calls TimberLog.init; it has no dependencies, and MMKVInitial lists
 * it as one.
 */
package com.raltazo.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.raltazo.base.feature.log.TimberLog

class TimberInitial : Initializer<Unit> {
    override fun create(context: Context) {
        TimberLog.init()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
