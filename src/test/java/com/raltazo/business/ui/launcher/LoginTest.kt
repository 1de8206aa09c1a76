/*
 * Robolectric tests that start the app logged out, open the Mine tab and sign in through the app's
 * own dialogs. They then check the stored user and session in MMKVPreference against the stub
 * server's store. Each test taps views found by text or id, types into EditTexts and settles after
 * every tap, and @After logs out so the next test starts clean. The tests cover an account login
 * that reopens the messages screen the user asked for, a WeChat login that lands on the profile,
 * binding a phone with an SMS code, and uploading an avatar.
 */
package com.raltazo.business.ui.launcher

import androidx.startup.TestAppStart
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.mine.MessageFragment
import com.raltazo.business.ui.mine.UserProfileFragment
import com.raltazo.business.ui.answerPicker
import com.raltazo.business.ui.find
import com.raltazo.business.ui.launchMain
import com.raltazo.business.ui.settle
import com.raltazo.business.ui.startLoggedOut
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Login from the Mine tab (account and WeChat), the screen asked for after it, the profile and the messages. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class LoginTest {
    /**
     * Kept from launchMain so tests can check which fragment is on top after login.
     */
    private lateinit var main: CareMainActivity

    @Before
    fun openMineTab() {
        startLoggedOut()
        main = launchMain()
        tap("我的")
    }

    @After
    fun logout() = MMKVPreference.instance.logout()

    @Test
    fun accountLoginOpensTheAskedScreenWithTheServersAnnouncements() {
        tap("我的消息")
        assertNotNull("login dialog", find("微信一键登录"))
        tap("手机号登录")
        type("id/edt_account", "demo")
        tap("登录")
        // An empty password is refused in the app with a toast, so no user is stored.
        assertEquals("密码不能为空！", toast())
        assertNull(MMKVPreference.instance.user)

        type("id/edt_password", "demo123")
        tap("登录")
        assertEquals("u1", MMKVPreference.instance.user!!.id)
        // The token the app stored must be one the server issued for u1, not only a user saved
        // locally.
        assertEquals("u1", TestAppStart.server.store().userIdOfToken(MMKVPreference.instance.token))
        // Login reopens the screen that asked for it, here the messages page.
        assertTrue(main.currentFragment is MessageFragment)
        assertNotNull(find("平台服务协议更新公告"))
        // Messages are split by tab: the exam notice shows only after switching to 考试安排, and the
        // system notice then leaves the list.
        assertNull(find("模拟考试时间安排"))
        tap("考试安排")
        assertNotNull(find("模拟考试时间安排"))
        assertNull(find("系统维护通知"))
    }

    @Test
    fun wxLoginOpensTheProfileWhereTheNameIsSaved() {
        tap("点击登录")
        tap("微信一键登录")
        assertEquals("u3", MMKVPreference.instance.user!!.id)
        assertTrue(main.currentFragment is UserProfileFragment)
        assertNotNull(find("微信同学"))

        tap("id/fl_profile_name")
        // An empty name is refused in the app with a toast, unlike the name of spaces below.
        type("id/edt_name", "")
        tap("id/btn_save")
        assertEquals("请输入昵称", toast())
        // A name of spaces is the server's to refuse, and its answer is shown.
        type("id/edt_name", "  ")
        tap("id/btn_save")
        assertNotNull("the server's error in an alert", find("昵称不能为空"))
        tap("确定")
        tap("id/fl_profile_name")
        type("id/edt_name", "护理新人")
        tap("id/btn_save")
        // The stored user is the one queryUserInfo answered after the edit.
        assertEquals("护理新人", MMKVPreference.instance.user!!.name)
        assertNotNull(find("护理新人"))
        // Back on the Mine tab, whose nickname must show the saved name too.
        main.onBackPressed()
        settle()
        assertEquals("护理新人", (find("id/tv_user_nickname") as TextView).text.toString())
    }

    @Test
    fun aPhoneIsBoundOnlyWithTheCodeTheServerSent() {
        tap("点击登录")
        tap("微信一键登录")
        tap("id/fl_bind_phone")
        // A 7-digit number is refused locally, so the server never makes a code for it.
        type("id/edt_phone", "1380000")
        tap("id/fl_valid_code")
        assertEquals("请输入正确的手机号！", toast())
        assertNull(TestAppStart.server.store().smsCode("1380000"))

        val phone = "13900000003"
        type("id/edt_phone", phone)
        tap("id/fl_valid_code")
        val code = TestAppStart.server.store().smsCode(phone)!!
        // Adds one to the code and wraps at a million, so the typed code always differs from the
        // real one: 123456 becomes 123457 and 999999 becomes 000000.
        type("id/edt_sms_code", "%06d".format((code.toInt() + 1) % 1_000_000))
        // Entering the code starts the bind without any button, so settle lets the server's answer
        // arrive.
        settle()
        assertNotNull("the server's error in an alert", find("验证码错误或已过期"))
        tap("确定")
        // The refused code leaves the user without a phone.
        assertNull(MMKVPreference.instance.user!!.phone)

        type("id/edt_sms_code", code)
        settle()
        assertEquals(phone, MMKVPreference.instance.user!!.phone)
        assertEquals(phone, (find("id/tv_bind_phone") as TextView).text.toString())
    }

    @Test
    fun aPickedPictureIsUploadedAndBecomesTheAvatar() {
        tap("点击登录")
        tap("微信一键登录")
        // Keys stored before the upload, so the set difference below holds only new ones; single
        // fails if none or several were added.
        val stored = TestAppStart.server.store().objectKeys()
        tap("id/iv_user_avatar")
        val picture = answerPicker(main, "avatar.png")
        settle { MMKVPreference.instance.user!!.avatar!!.contains("avatar/") }  // saved after the upload

        val key = (TestAppStart.server.store().objectKeys() - stored).single()
        assertTrue(key, key.startsWith("avatar/") && key.endsWith(".png"))
        // The stored object must be byte for byte the picked file.
        assertArrayEquals(picture.readBytes(), TestAppStart.server.store().`object`(key))
        assertTrue(MMKVPreference.instance.user!!.avatar!!.endsWith(key))
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { firstText(it) }

    /**
     * Depth-first: returns the text of the first TextView in child order, or null when there is
     * none.
     */
    private fun firstText(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstText(v.getChildAt(it)) }
        else -> null
    }

    private fun tap(what: String) {
        var v: View = find(what) ?: throw AssertionError("nothing on screen matches $what")
        // Climbs to the nearest clickable ancestor, stopping at the top of the view tree.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        settle()
    }

    /**
     * Replaces the field's whole text, which is how the tests also clear it with an empty string.
     */
    private fun type(what: String, text: String) = (find(what) as EditText).setText(text)
}
