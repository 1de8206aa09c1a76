/*
 * Starts the app through its manifest providers and checks the result: the Robolectric application
 * is the one BaseApplication reports, the five listed Initializers ran eagerly through
 * AppInitializer, and their effects show in Timber and UtilCode.
 */
package com.raltazo.base

import androidx.startup.AppInitializer
import androidx.startup.TestAppStart
import com.raltazo.base.startup.ChatClientInitial
import com.raltazo.base.startup.MMKVInitial
import com.raltazo.base.startup.TimberInitial
import com.raltazo.base.startup.UMengInitial
import com.raltazo.base.startup.UtilCodeInitial
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsWithItsInitializers() {
        val app = TestAppStart.start()
        assertSame(app, BaseApplication.instance())
        val initializer = AppInitializer.getInstance(app)
        listOf(TimberInitial::class.java, MMKVInitial::class.java, UtilCodeInitial::class.java,
            UMengInitial::class.java, ChatClientInitial::class.java).forEach {
            // The failure message is the class's simple name, so a failing run names the
            // Initializer that did not run.
            assertTrue(it.simpleName, initializer.isEagerlyInitialized(it))
        }
        assertTrue(Timber.treeCount() > 0)
        assertSame(app, Utils.getApp())
    }
}
