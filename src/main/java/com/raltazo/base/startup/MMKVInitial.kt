/*
 * App Startup initializer that initializes the MMKVPreference singleton with the application
 * context and returns it, after TimberInitial has run.
 */
package com.raltazo.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.raltazo.base.io.storage.MMKVPreference

class MMKVInitial : Initializer<MMKVPreference> {
    override fun create(context: Context): MMKVPreference {
        return MMKVPreference.getInstance().also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf(TimberInitial::class.java)
    }
}
