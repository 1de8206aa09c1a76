/*
 * Robolectric tests of what the Mine tab leads to: logging out, logging off, feedback with a
 * picture, an expired session and the customer service entry. Before each test the app starts
 * logged out and signs in as demo through UserViewModel, waiting until the user is stored; after
 * each, the stored login is cleared. openSettings launches the main activity, opens tab 2 and
 * enters the settings page. tap by id searches the current fragment's view and then its root view,
 * and tapInDialog taps text in the latest dialog. Server effects are checked in the stub server's
 * store.
 */
package com.raltazo.business.ui.setting

import androidx.startup.TestAppStart
import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.home.HomeFragment
import com.raltazo.business.ui.mine.CustomerServiceFragment
import com.raltazo.business.ui.answerPicker
import com.raltazo.business.ui.launchMain
import com.raltazo.business.ui.settle
import com.raltazo.business.ui.startLoggedOut
import com.raltazo.business.ui.tap
import com.raltazo.business.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings, log-off, feedback, customer service and session expiry, from the Mine tab against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class SettingTest {
    /**
     * The stub server shared across tests; its store shows tokens and uploaded objects.
     */
    private val server = TestAppStart.server
    private lateinit var main: CareMainActivity

    @Before
    fun logInAsDemo() {
        startLoggedOut()
        // Runs before launchMain, so each test's activity starts with demo signed in.
        logIn { accountLogin("demo", "demo123") }
    }

    @After
    fun logOut() = MMKVPreference.instance.logout()

    @Test
    fun logoutClearsTheUserAndTheMineTabShowsLoggedOut() {
        openSettings()
        tap(R.id.tv_logout)
        tapInDialog("确定")
        assertNull(MMKVPreference.instance.user)
        // Logout returns to the home fragment, whose view then shows the login prompt.
        assertTrue(main.currentFragment is HomeFragment)
        assertTrue(texts(main.currentFragment!!.requireView()).contains("点击登录"))
    }

    @Test
    fun logOffRemovesTheMemberOnTheServerAndShowsTheResult() {
        // A member of its own (a first WeChat login), as the server is shared by the tests.
        MMKVPreference.instance.logout()
        logIn { wxLogin("wx-logoff-code") }
        // Kept before log-off so the server can be asked afterwards whether the token still names
        // a user.
        val token = MMKVPreference.instance.token
        assertNotNull(server.store().userIdOfToken(token))
        openSettings()
        tap(R.id.fl_logout_phone)
        assertTrue(main.currentFragment is LogoutFragment)
        tap(R.id.btn_logoff)
        tapInDialog("确定")
        // Log-off must delete the member on the server, not only forget it locally.
        assertNull(server.store().userIdOfToken(token))
        assertNull(MMKVPreference.instance.user)
        assertTrue(main.currentFragment is LogoffResultFragment)
        // Its button goes back to the settings, not to the log-off page.
        tap(R.id.btn_realize)
        assertTrue(main.currentFragment is SettingFragment)
    }

    @Test
    fun feedbackWithTextAndImageReachesTheServerAndShowsInTheHistory() {
        openSettings()
        tap(R.id.tv_feedback)
        val page = main.currentFragment as FeedbackSubmitFragment
        tap(R.id.problem_commit)
        // The toast view holds just this one text, and an empty description is not sent.
        assertEquals(listOf("请填写反馈内容！"), texts(ShadowToast.getLatestToast().view!!))
        // The same page instance stays on top after the refusal.
        assertTrue(main.currentFragment === page)

        page.requireView().findViewById<EditText>(R.id.tv_problem_desc).setText("播放页偶尔黑屏")
        // The grid's add cell opens the picker; the picked file joins the grid.
        tap(page.requireView(), "+")
        answerPicker(main, "shot.png")
        settle()
        tap(R.id.problem_commit)

        // Exactly one object must be in the server's store after the submit: the picked picture.
        assertEquals(1, server.store().objectKeys().size)
        assertTrue(main.currentFragment is FeedbackListFragment)
        assertTrue(texts(main.currentFragment!!.requireView()).contains("播放页偶尔黑屏"))
    }

    @Test
    fun anExpiredSessionLogsTheUserOutWithTheAlert() {
        // A token the server does not accept is stored before launch; opening tab 1 makes a
        // request that ends the session.
        MMKVPreference.instance.token = "tk-expired"
        main = launchMain()
        tab(1)
        assertNull(MMKVPreference.instance.user)
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        // QMUIDialog ends its title with a zero-width space.
        assertEquals(listOf("账号过期", "当前登录已失效，请重新登录！", "确定"), texts(alert.window!!.decorView).map { it.trim('\u200B') })
        // Closed as the user would: the app shows one alert at a time, and later tests' alerts need it gone.
        tapInDialog("确定")
        assertFalse(alert.isShowing)
    }

    @Test
    fun theServiceEntryOpensTheCustomerServiceScreen() {
        main = launchMain()
        tab(2)
        tap(R.id.fl_user_service)
        assertTrue(main.currentFragment is CustomerServiceFragment)
        // Opening the service screen leaves the stored flag isRegisterHuanxin true.
        assertEquals(true, MMKVPreference.instance.isRegisterHuanxin)
    }

    private fun openSettings() {
        main = launchMain()
        tab(2)
        tap(R.id.fl_user_setting)
        assertTrue(main.currentFragment is SettingFragment)
    }


    private fun tab(position: Int) {
        // Clicks the tab's own view, as a user tap would select it.
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.view.performClick()
        settle()
    }

    private fun tap(id: Int) {
        // Falls back to the root view for ids outside the fragment's own layout.
        val page = main.currentFragment!!.requireView()
        (page.findViewById<View>(id) ?: page.rootView.findViewById(id)).performClick()
        settle()
    }

    private fun tapInDialog(text: String) = tap(ShadowDialog.getLatestDialog().window!!.decorView, text)

    /** Logs in through the app's model and waits until the user is stored. */
    private fun logIn(login: UserViewModel.() -> Unit) {
        UserViewModel().login()
        // Settles in steps of 1 while no token is stored, at most 100 times; once the token
        // arrives the remaining iterations do nothing.
        repeat(100) { if (MMKVPreference.instance.token == null) settle(1) }
        // The extra settle gives the user record time to be stored after the token, before the
        // check below.
        settle(5)
        assertNotNull(MMKVPreference.instance.user)
    }
}
