package com.raltazo.business.ui.order

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.TestAppStart
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.LauncherActivity
import com.raltazo.business.ui.index.CourseDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Buying, orders and membership, from the pages a user opens, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class BuyingTest {
    private lateinit var activity: CareMainActivity

    @Before
    fun start() {
        TestAppStart.start()
        MMKVPreference.instance.logout()
        MMKVPreference.instance.privacyAgree = true
    }

    @Test
    fun buyingCreatesAnUnpaidOrderThatAnUnpaidAnswerLeavesUnpaid() {
        launch("demo", "demo123")
        activity.startFragment(CourseDetailFragment.instance("c3"))
        settle()
        click(R.id.ib_course_purchase)
        val settlePay = activity.currentFragment as SettlePayFragment
        assertTrue(texts().containsAll(listOf("急危重症护理", "年费会员本单可省¥59.8", "¥299.0")))

        // Alipay's SDK answers here as a payment that did not go through.
        click(R.id.btn_pay_now)
        settle(80)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertEquals(settlePay, activity.currentFragment)
    }

    private fun launch(account: String, password: String) {
        UserViewModel().accountLogin(account, password)
        settle()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity = Robolectric.buildActivity(CareMainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        settle()
    }

    private fun click(id: Int) {
        roots().firstNotNullOf { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }.performClick()
        settle()
    }

    private fun clickText(text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var target = roots().firstNotNullOf { find(it) }
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        settle()
    }

    /** Lets the server's answers (and the pay SDK's) come back to the main thread. */
    private fun settle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** The windows on screen, top first (dialogs above the activity). */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).filter { it.isShown }.reversed()
    }

    private fun texts(): List<String> {
        fun of(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { of(v.getChildAt(it)) }
            else -> emptyList()
        }
        return roots().flatMap { of(it) }
    }
}
