/*
 * Drives the app from its launcher activity in Robolectric with a paused main looper and checks
 * what the user sees. That covers the home feed paging as it scrolls, a banner opening its web
 * page, session parameters added only to the app's own page paths, stacked loading dialogs, the
 * home tabs and the privacy dialog. Each test starts logged out with privacy agreed. launch runs
 * the launcher's delay, checks that it forwards to CareMainActivity, then builds that activity
 * from the forwarded intent and settles it. privacyDialog and descendants read the fragment and
 * view trees that the tests assert on.
 */
package com.raltazo.business.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.home.HomeFragment
import com.raltazo.business.ui.home.HomeIndexFragment
import com.raltazo.business.ui.home.HomeMineFragment
import com.raltazo.business.ui.home.HomeStudyFragment
import com.raltazo.business.ui.home.WebBridgeFragment
import com.raltazo.business.ui.home.WebExplorerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The app started as a phone starts it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class StartTest {
    @Before
    fun startApp() {
        startLoggedOut()
    }

    /** On a short phone the first titles scroll away before the news title comes. */
    @Test
    @Config(qualifiers = "w411dp-h360dp-xxhdpi")
    fun launcherOpensHomeWithTheServersFeedAndPagesTheNews() {
        val activity = launch()
        val home = activity.currentFragment as HomeFragment
        // single fails unless exactly one child fragment of home is visible, and here that
        // fragment must be the feed.
        val index = home.childFragmentManager.fragments.single { it.isVisible } as HomeIndexFragment
        assertTrue(texts(index.requireView()).contains("Hi，欢迎来到健康学堂"))

        // Scrolling down shows the recommendations, the teachers, the first news page, then the second page and the end.
        val list = index.requireView().findViewById<RecyclerView>(R.id.rv_index_container)
        val seen = mutableSetOf<String>()
        val titles = listOf("精选推荐", "良师益友", "新闻快讯")
        // Records the section titles seen on each scroll step, repeats included. The later
        // distinct keeps each title's first appearance, so the check is on the order the titles
        // first came into view.
        val titleOrder = mutableListOf<String>()
        // Twenty steps of 600 px scroll 12,000 px in all. settle(3) after each step gives three
        // 100 ms idles for a page's answer to bind.
        repeat(20) {
            list.scrollBy(0, 600)
            settle(3)
            val shown = texts(list)
            seen += shown
            titleOrder += shown.filter { it in titles }
        }
        // Each section keeps its own title row as pages load.
        assertEquals(titles, titleOrder.distinct())
        assertTrue(seen.containsAll(listOf("良师益友", "王丽华", "新闻快讯", "护理人员职业防护新规发布")))
        assertTrue("page 2 is loaded", seen.contains("护理文书书写规范"))
        assertTrue(seen.contains("没有更多数据了"))
    }

    @Test
    fun bannerOpensItsPageInTheBridgePage() {
        val activity = launch()
        val banner = activity.findViewById<View>(R.id.banner_index)
        // The banner loops, so several of its pages hold click listeners. getGlobalVisibleRect
        // picks the first one that actually lies on screen.
        descendants(banner).first { it.hasOnClickListeners() && it.getGlobalVisibleRect(Rect()) }.performClick()
        settle()

        // The page shown is whichever banner the loop is on; it opens that banner's own link.
        val page = activity.currentFragment as WebBridgeFragment
        // Which page opens depends on where the loop was, so the expected path is looked up by the
        // toolbar title. A title missing from the map gives null, and the prefix check then fails.
        val link = mapOf("Pro 会员限时五折" to "/memberPlan?", "内科护理精讲上线" to "/infoDetail?id=b2&", "护考冲刺营" to "/infoDetail?id=b3&")
        val url = shadowOf(page.mWebView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://h5.healthcare.example" + link[page.binding.tbTopbar.title.toString()]))
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheUsersSession() {
        UserViewModel().accountLogin("demo", "demo123")
        // Lets the login answer arrive, so the session is stored before any page address is built.
        settle()
        assertTrue(H5Options.customWeb("a1", "公告", "/infoDetail").url.startsWith("https://h5.healthcare.example/infoDetail?userId=u1&token="))
        assertTrue(H5Options.customWeb("a1", "公告", "/guide/httpBasics").url.startsWith("https://h5.healthcare.example/guide/httpBasics?userId=u1&token="))
        // A full address on another host gets only its id parameter, with no userId or token.
        assertEquals("https://other.example/page?id=a1", H5Options.customWeb("a1", "公告", "https://other.example/page").url)
    }

    @Test
    fun aSecondLoadingDialogIsHiddenWithTheFirst() {
        val home = launch().currentFragment as HomeFragment
        home.showLoading("正在登录...")
        home.showLoading("正在提交...")
        // One hide after two shows must close both, because any dialog still showing fails the
        // check below.
        home.hideLoading()
        settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun eachTabShowsItsPage() {
        // Logs in as the member account first, so the Mine tab has member details to show.
        UserViewModel().accountLogin("vip", "vip123")
        settle()
        val home = launch().currentFragment as HomeFragment
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)

        tabs.getTabAt(1)!!.view.performClick()
        settle()
        val study = home.childFragmentManager.fragments.single { it.isVisible }
        assertTrue(study is HomeStudyFragment)
        assertTrue(texts(study.requireView()).contains("我的学习成长"))

        tabs.getTabAt(2)!!.view.performClick()
        settle()
        val mine = home.childFragmentManager.fragments.single { it.isVisible }
        assertTrue(mine is HomeMineFragment)
        assertTrue(texts(mine.requireView()).containsAll(listOf("李会员", "年度 Pro 会员", "有效期至 2030-12-31")))

        tabs.getTabAt(0)!!.view.performClick()
        settle()
        // Back on the first tab, the feed is again the one visible child.
        assertTrue(home.childFragmentManager.fragments.single { it.isVisible } is HomeIndexFragment)
    }

    @Test
    fun privacyChoiceIsStoredAndTheDialogNotShownAgain() {
        // Undoes the agreement set by startLoggedOut, so the dialog is shown.
        MMKVPreference.instance.privacyAgree = false
        val first = launch()
        val dialog = privacyDialog(first)!!
        dialog.requireView().findViewById<View>(R.id.btn_agree).performClick()
        settle()
        assertEquals(true, MMKVPreference.instance.getPrivacyAgree())
        assertNull(privacyDialog(first))
        first.finish()

        // A new launch reading the same stored choice shows no dialog.
        assertNull(privacyDialog(launch()))
    }

    @Test
    fun decliningPrivacyIsStoredAndClosesTheApp() {
        MMKVPreference.instance.privacyAgree = false
        val activity = launch()
        privacyDialog(activity)!!.requireView().findViewById<View>(R.id.tv_no_agree).performClick()
        settle()
        assertEquals(false, MMKVPreference.instance.getPrivacyAgree())
        // Declining stores false rather than leaving the choice unset, and it finishes the
        // activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyLinkOpensItsWebPage() {
        MMKVPreference.instance.privacyAgree = false
        val activity = launch()
        val text = privacyDialog(activity)!!.requireView().findViewById<TextView>(R.id.tv_span_privacy)
        val spanned = text.text as Spanned
        val at = spanned.toString().indexOf("《隐私政策》")
        // Takes the one touchable span covering the first character of the bracketed policy name
        // and clicks it, as a tap would.
        spanned.getSpans(at, at + 1, QMUITouchableSpan::class.java).single().onClick(text)
        settle()

        val page = activity.currentFragment as WebExplorerFragment
        assertEquals("https://h5.healthcare.example/agreement/privacyAgreement", shadowOf(page.mWebView).lastLoadedUrl)
        assertEquals("隐私政策", page.binding.tbTopbar.title.toString())
        // The page is read without the dialog over it; back on the home page the choice is still asked.
        assertNull(privacyDialog(activity))
        activity.onBackPressed()
        settle()
        assertTrue(privacyDialog(activity) != null)
    }

    /** The launcher as the phone opens it; after its delay it opens CareMainActivity and closes. */
    private fun launch(): CareMainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Runs the launcher's delayed start, which must fall within 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(CareMainActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
        // Building from the forwarded intent keeps whatever extras the launcher put on it.
        return Robolectric.buildActivity(CareMainActivity::class.java, next).setup().get().also { settle() }
    }

    private fun privacyDialog(activity: Activity): DialogFragment? {
        val home = (activity as CareMainActivity).supportFragmentManager.fragments.first { it is HomeFragment }
        // Returns null both when no fragment has the privacy tag and when its dialog exists but
        // isn't showing.
        return (home.childFragmentManager.findFragmentByTag("privacy") as DialogFragment?)?.takeIf { it.dialog?.isShowing == true }
    }

    /**
     * Lists the view and every view under it in pre-order, with the view itself first.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())
}
