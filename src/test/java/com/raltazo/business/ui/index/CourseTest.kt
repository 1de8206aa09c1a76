/*
 * Exercises the course screens end to end in Robolectric. It covers the catalogue and detail
 * pages, free trial and paid chapters, logging in from the detail page, and the player's quality,
 * speed and share controls. It also covers handing playback to the picture-in-picture activity and
 * back. Before each test the RxJava computation scheduler is swapped for a TestScheduler, so the
 * players' study timers move only when play advances it, one second at a time together with the
 * main looper. Helpers log in with a fresh code, open the catalogue from the feed and read the
 * picture-in-picture actions.
 */
package com.raltazo.business.ui.index

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayer.widget.AliyunPipPlayerView
import com.aliyun.player.alivcplayer.widget.AliyunVodPlayerView
import com.google.android.material.tabs.TabLayout
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.PIPModelActivity
import com.raltazo.business.ui.find
import com.raltazo.business.ui.home.HomeFragment
import com.raltazo.business.ui.home.HomeStudyFragment
import com.raltazo.business.ui.home.UMengShareFragment
import com.raltazo.business.ui.order.SettlePayFragment
import com.raltazo.business.ui.launchMain
import com.raltazo.business.ui.settle
import com.raltazo.business.ui.startLoggedOut
import com.raltazo.business.ui.tap
import com.raltazo.business.ui.texts
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The course catalogue, detail, playback with its study reports, and picture-in-picture, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class CourseTest {
    /** The players' study timers tick on the computation scheduler: here they follow the test's clock. */
    private val timer = TestScheduler()

    @Before
    fun startServer() {
        startLoggedOut()
        // Schedulers obtained after this call come from timer, so it is set before any activity
        // launches.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
    }

    @After
    fun resetTimer() = RxJavaPlugins.reset()

    @Test
    fun catalogueListsTheServersCoursesAndARowOpensItsDetail() {
        val main = launchMain()
        val catalogue = openCatalogue(main)
        assertTrue(texts(catalogue.requireView()).containsAll(listOf("护理学基础", "内科护理精讲", "急危重症护理", "护士资格考试冲刺", "老年护理与康复", "精品")))

        // tap climbs from the title text to its clickable row.
        tap(catalogue.requireView(), "急危重症护理")
        val detail = main.currentFragment as CourseDetailFragment
        assertTrue(texts(detail.requireView()).containsAll(listOf("急危重症护理", "原价 ¥ 299.0", "免费试看", "1.2 心肺复苏")))
    }

    @Test
    fun tryWatchChapterPlaysAndItsProgressReachesTheStudyTab() {
        login()
        val main = launchMain()
        val home = main.currentFragment as HomeFragment
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(1)!!.view.performClick()
        settle()
        val study = home.childFragmentManager.fragments.single { it.isVisible } as HomeStudyFragment
        // Before any watching, the Study tab shows no record of this course.
        assertFalse(texts(study.requireView()).contains("内科护理精讲"))
        tabs.getTabAt(0)!!.view.performClick()
        settle()

        tap(openCatalogue(main).requireView(), "内科护理精讲")
        val detail = main.currentFragment as CourseDetailFragment
        // This is a free trial chapter, so tapping it starts the player with no purchase.
        tap(detail.requireView(), "1.1 慢阻肺护理")
        val player = detail.requireView().findViewById<AliyunVodPlayerView>(R.id.ali_player)
        assertTrue(player.isPlaying)
        play(16)
        // Waits up to 20 seconds for the progress label, since the study report can come back from
        // another thread.
        settle { texts(detail.requireView()).contains("已看2%") }
        assertTrue(texts(detail.requireView()).contains("已看2%"))

        // Leaving the page tells the Study tab, which reads the server's study records again.
        main.onBackPressed()
        settle()
        // This second back leaves the catalogue for the home page; the first back left the detail
        // page.
        main.onBackPressed()
        settle()
        tabs.getTabAt(1)!!.view.performClick()
        settle()
        // The same study fragment instance is checked, so its list must have been refreshed in
        // place.
        assertTrue(texts(study.requireView()).contains("内科护理精讲"))
    }

    @Test
    fun paidChapterWithoutPermissionAsksToBuy() {
        login()
        val main = launchMain()
        tap(openCatalogue(main).requireView(), "内科护理精讲")
        val detail = main.currentFragment as CourseDetailFragment
        tap(detail.requireView(), "1.2 哮喘护理")
        // The toast's view is read as text, and the player must not have left idle.
        assertEquals(listOf("请先购买课程！"), texts(ShadowToast.getLatestToast().view!!))
        assertEquals(IPlayer.idle, detail.requireView().findViewById<AliyunVodPlayerView>(R.id.ali_player).playerState)

        detail.requireView().findViewById<View>(R.id.ib_course_purchase).performClick()
        settle()
        assertTrue(main.currentFragment is SettlePayFragment)
    }

    @Test
    fun loggingInOnTheDetailPageOpensTheChaptersOfABoughtCourse() {
        val main = launchMain()
        tap(openCatalogue(main).requireView(), "内科护理精讲")
        val detail = main.currentFragment as CourseDetailFragment
        detail.requireView().findViewById<View>(R.id.ib_course_purchase).performClick()
        settle()
        // Without a session, purchase opens the login screen. find searches every window from the
        // top down, since that screen may be a dialog or popup.
        tap(find("手机号登录")!!, "手机号登录")
        (find("id/edt_account") as EditText).setText("vip")
        (find("id/edt_password") as EditText).setText("vip123")
        find("id/btn_login")!!.performClick()
        settle()

        tap(detail.requireView(), "1.2 哮喘护理")
        // The latest toast is still the login one, so tapping the paid chapter raised no buy
        // prompt.
        assertEquals(listOf("登录成功！"), texts(ShadowToast.getLatestToast().view!!))
        assertTrue(detail.requireView().findViewById<AliyunVodPlayerView>(R.id.ali_player).isPlaying)
    }

    @Test
    fun playerSharesThroughUMengAndItsPopupsChangeQualityAndSpeed() {
        login()
        val main = launchMain()
        tap(openCatalogue(main).requireView(), "护理学基础")
        val detail = main.currentFragment as CourseDetailFragment
        val player = detail.requireView().findViewById<AliyunVodPlayerView>(R.id.ali_player)
        tap(player, "高清")
        // Each choice opens a popup window, and its content view is searched for the option to
        // tap.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "标清")
        tap(player, "1.0X")
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "1.5X")
        assertTrue(texts(player).containsAll(listOf("标清", "1.5X")))
        assertTrue(player.isPlaying)

        tap(player, "分享")
        // The share sheet is a child fragment of the detail page; tapping iv_wx completes the
        // share and removes it.
        val share = detail.childFragmentManager.fragments.single { it is UMengShareFragment } as UMengShareFragment
        share.requireView().findViewById<View>(R.id.iv_wx).performClick()
        settle()
        assertEquals(listOf("分享成功！"), texts(ShadowToast.getLatestToast().view!!))
        assertFalse(share.isAdded)
    }

    @Test
    fun pictureInPictureClosesBackToTheDetailAtThePlayedPosition() {
        login()
        val main = launchMain()
        tap(openCatalogue(main).requireView(), "护理学基础")
        val detail = main.currentFragment as CourseDetailFragment
        val player = detail.requireView().findViewById<AliyunVodPlayerView>(R.id.ali_player)
        play(5)
        tap(player, "小窗")
        assertFalse(player.isPlaying)
        // Opening the small window pauses the detail player, and its position here is where the
        // small window must pick up.
        val stoppedAt = player.currentPosition

        // The small window goes on from there with its own player.
        val pipController = Robolectric.buildActivity(PIPModelActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The small window is built from the intent that the detail page started.
        val pip = pipController.get()
        assertTrue(pip.isInPictureInPictureMode)
        // The mode change is delivered by hand, as the framework would deliver it on entering the
        // window.
        pip.onPictureInPictureModeChanged(true, Configuration(pip.resources.configuration))
        val pipPlayer = pip.findViewById<AliyunPipPlayerView>(R.id.apv_video_view)
        settle()
        assertTrue(pipPlayer.isPlaying)
        // Allows up to 3,000 ms of drift: stopped at 5,000 ms, anything from 5,000 to 8,000
        // passes.
        assertTrue("from $stoppedAt at ${pipPlayer.currentPosition}", pipPlayer.currentPosition - stoppedAt in 0L..3_000L)
        // The window's play/pause action pauses, then plays again.
        playPauseAction(pip).send()
        settle()
        assertFalse(pipPlayer.isPlaying)
        // playPauseAction looks the broadcast up with FLAG_NO_CREATE, so it fails unless the page
        // registered it. Each send flips playback, and the middle title then names the next
        // action.
        assertEquals("Play", middleAction(pip).title)
        playPauseAction(pip).send()
        settle()
        assertTrue(pipPlayer.isPlaying)
        assertEquals("Pause", middleAction(pip).title)
        play(20)
        val playedTo = pipPlayer.currentPosition

        // Opening the small window full again closes it and brings the detail page back to where it played.
        pipController.pause().resume()
        // A pause then resume is how returning the window to full size is driven here. The
        // activity finishes, and after destroy the detail player resumes within 3,000 ms of
        // playedTo.
        assertTrue(pip.isFinishing)
        pipController.destroy()
        settle()
        assertTrue(player.isPlaying)
        assertTrue("from $playedTo at ${player.currentPosition}", player.currentPosition - playedTo in 0L..3_000L)
    }

    /** The small window's middle action as last set while not playing (request code 2). */
    private fun playPauseAction(pip: PIPModelActivity) = PendingIntent.getBroadcast(pip, 2,
        Intent("media_control"), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)!!

    /** The window's middle action as the page last set it. */
    private fun middleAction(pip: PIPModelActivity) = (PIPModelActivity::class.java.getDeclaredField("mPictureInPictureParamsBuilder")
        .apply { isAccessible = true }.get(pip) as PictureInPictureParams.Builder).build().actions[1]

    private fun login() {
        // nanoTime gives a distinct login code on each call.
        UserViewModel().wxLogin("course-test-${System.nanoTime()}")
        settle()
    }


    /** The feed's “课程” entry. */
    private fun openCatalogue(main: CareMainActivity): CourseFragment {
        // The feed is the one visible child of home, and ll_index_class opens the catalogue from
        // it.
        val index = (main.currentFragment as HomeFragment).childFragmentManager.fragments.single { it.isVisible }
        index.requireView().findViewById<View>(R.id.ll_index_class).performClick()
        settle()
        return main.currentFragment as CourseFragment
    }

    /** Lets the players play for the seconds given, their study timers ticking along. */
    private fun play(seconds: Int) = repeat(seconds) {
        // Each second advances the study timers and the main looper together. The short sleep lets
        // other threads post their results.
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(20)
    }.also { settle() }
}
