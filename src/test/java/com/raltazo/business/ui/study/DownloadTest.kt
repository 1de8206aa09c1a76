/*
 * Drives the app under Robolectric with a paused main looper. Each test logs in a fresh user,
 * opens a course's chapter chooser from the home feed and queues sections. It then polls the Room
 * video rows for that course and user until all are COMPLETE, and checks the files and My
 * downloads against them. Every helper reads the current fragment from main. The teardown and
 * openMyDownloads first press back until HomeFragment is on top, so they start from a known page.
 */
package com.raltazo.business.ui.study

import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.raltazo.base.feature.download.DownloadClientFactory
import com.raltazo.base.io.db.AppDatabase
import com.raltazo.base.io.db.DbDataObservable
import com.raltazo.base.io.db.entity.Video
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.enums.DownloadStatus
import com.raltazo.base.utils.commonStoragePath
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.find
import com.raltazo.business.ui.home.HomeFragment
import com.raltazo.business.ui.index.ChooseDownloadFragment
import com.raltazo.business.ui.launchMain
import com.raltazo.business.ui.settle
import com.raltazo.business.ui.startLoggedOut
import com.raltazo.business.ui.tap
import com.raltazo.business.ui.texts
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Offline downloads from a course's detail page and My downloads on the Study tab, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class DownloadTest {
    /**
     * Set anew by startApp before each test.
     */
    private lateinit var main: CareMainActivity

    /**
     * The order matters: reset to logged out, empty the download client, log in, let that settle,
     * and only then launch the activity, so the activity starts as the new user.
     */
    @Before
    fun startApp() {
        startLoggedOut()
        DownloadClientFactory.okDownloadClient.logout()
        // The nanoTime suffix gives each run its own user, and stored() and the file paths are
        // keyed by user id, so rows and files from earlier tests are not counted.
        UserViewModel().wxLogin("download-test-${System.nanoTime()}")
        settle()
        main = launchMain()
    }

    /** Leaves no page behind whose timers would go on reporting for the next test's user. */
    @After
    fun leavePages() {
        backHome()
    }

    @Test
    fun twoChosenChaptersDownloadFromTheServerAndMyDownloadsShowsAndDeletesThem() {
        // The stored node ids c5-s1 and c5-s3 show that the picks 1.1 and 2.1 map to the first and
        // third section of course c5.
        val choose = chooseDownload("老年护理与康复")
        tap(choose, "1.1  综合评估")
        tap(choose, "2.1  肢体康复")
        tap(choose, "开始下载(2)")
        val videos = awaitComplete("c5")
        assertEquals(setOf("c5-s1", "c5-s3"), videos.map { it.nodeId }.toSet())
        // Files are expected at storage root / user id / course id / 720 / node id .mp4. The next
        // line requires each file to equal, byte for byte, what its fileUrl serves.
        val files = videos.map { File("$commonStoragePath/${MMKVPreference.instance.userId}/c5/720", "${it.nodeId}.mp4") }
        videos.zip(files).forEach { (video, file) -> assertTrue(URL(video.fileUrl).readBytes().contentEquals(file.readBytes())) }

        val downloads = openMyDownloads()
        val list = downloads.findViewById<RecyclerView>(R.id.rv_download)
        assertTrue(texts(list.getChildAt(0)).containsAll(listOf("老年护理与康复", "已完成")))

        // Enter edit mode with the top-bar button, then tap the first row, then press delete, and
        // confirm in the latest dialog.
        downloads.findViewById<View>(R.id.topbar_text_btn_id).performClick()
        list.getChildAt(0).performClick()
        downloads.findViewById<View>(R.id.tv_delete).performClick()
        settle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        // Deletion ends asynchronously, so the test waits for the empty-state text. The assert
        // repeats the condition, so the test fails if it still does not hold.
        settle(30_000) { texts(downloads).contains("暂无数据") }
        assertTrue(texts(downloads).contains("暂无数据"))
        // Both the Room rows and the two files must be gone.
        assertTrue(stored("c5").isEmpty() && files.none { it.exists() })
        // Read through io like the DAO calls, taking only its first emission.
        assertTrue(io { DbDataObservable.getDownloadCourseList().blockingFirst() }.isEmpty())
    }

    @Test
    fun anUnfinishedCourseIsQueuedAgainWhenMyDownloadsOpensAfterARestart() {
        tap(chooseDownload("老年护理与康复"), "1.2  跌倒预防")
        // The chooser view is read again from main, because chooseDownload's result was not kept.
        tap(main.currentFragment!!.requireView(), "开始下载(1)")
        val video = awaitComplete("c5").single()
        // The process ended before the file was done: its row says so, and the new process has no queues.
        val file = File("$commonStoragePath/${MMKVPreference.instance.userId}/c5/720/c5-s2.mp4")
        file.delete()
        // copy keeps every field of the completed row except status and progress.
        io { AppDatabase.getInstance().videoDao().insertOrUpdate(video.copy(status = DownloadStatus.ERROR, progress = 0)) }
        DownloadClientFactory.okDownloadClient.logout()

        // Only opening My downloads can re-queue the ERROR row here. awaitComplete then waits for
        // it to be COMPLETE again, and the file must exist again.
        val downloads = openMyDownloads()
        awaitComplete("c5")
        assertTrue(file.exists())
        // The page asks for the progress of unfinished courses once a second.
        settle(30_000) { texts(downloads).contains("已完成") }
        assertTrue(texts(downloads).contains("已完成"))
    }

    @Test
    fun sectionsOfAFullyQueuedCourseCannotBePickedAgain() {
        val choose = chooseDownload("护理学基础")
        tap(choose, "全选")
        tap(choose, "开始下载(4)")
        // Going home drops the chooser, so the next chooseDownload reads the detail page again.
        awaitComplete("c1")
        backHome()

        // The detail page read again from the server takes each section's state from Room.
        val again = chooseDownload("护理学基础")
        // Neither tapping a queued section nor select-all may pick anything. The start label is
        // tapped without a count, the listed toast must be the latest one, and iv_video_select
        // must not be shown.
        tap(again, "1.2  护理程序")
        tap(again, "全选")
        tap(again, "开始下载")
        assertEquals(listOf("请选择要下载的视频"), texts(ShadowToast.getLatestToast().view!!))
        assertFalse(again.findViewById<View>(R.id.iv_video_select).isShown)
    }

    /** The feed's “课程” entry, the course's row, then its download icon. */
    private fun chooseDownload(course: String): View {
        val home = main.currentFragment as HomeFragment
        // Works from any home tab, because the ll_index_class entry is looked up in whichever
        // child of HomeFragment is visible.
        home.childFragmentManager.fragments.single { it.isVisible }.requireView().findViewById<View>(R.id.ll_index_class).performClick()
        settle()
        tap(main.currentFragment!!.requireView(), course)
        val detail = main.currentFragment!!.requireView()
        // The detail view can exist before its data arrives. The title must match the course
        // before the download icon is clicked.
        settle(30_000) { detail.findViewById<TextView>(R.id.tv_course_title).text.toString() == course }
        detail.findViewById<View>(R.id.iv_course_download).performClick()
        settle()
        val choose = (main.currentFragment as ChooseDownloadFragment).requireView()
        // Sections are tapped only once the expandable list has at least one row laid out.
        settle(30_000) { choose.findViewById<ExpandableListView>(R.id.lv_download).childCount > 0 }
        return choose
    }

    private fun backHome(): HomeFragment {
        // Pops one page per pass. When HomeFragment is already on top, the loop does not run.
        while (main.currentFragment !is HomeFragment) main.onBackPressed().also { settle() }
        return main.currentFragment as HomeFragment
    }

    /** The Study tab's “下载” entry. */
    private fun openMyDownloads(): View {
        val home = backHome()
        // Tab index 1 is the Study tab. Its visible child page holds the fl_study_download entry
        // that leads to UserDownloadFragment.
        home.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        settle()
        home.childFragmentManager.fragments.single { it.isVisible }.requireView().findViewById<View>(R.id.fl_study_download).performClick()
        settle()
        return (main.currentFragment as UserDownloadFragment).requireView()
    }

    /** Waits for the download listener to mark every stored video of the course complete. */
    private fun awaitComplete(courseId: String): List<Video> {
        // all is true for an empty list, so the wait can end with no rows. The assert after it
        // therefore also requires at least one row and prints the rows on failure.
        settle(30_000) { stored(courseId).all { it.status == DownloadStatus.COMPLETE } }
        return stored(courseId).also { videos -> assertTrue("$videos", videos.isNotEmpty() && videos.all { it.status == DownloadStatus.COMPLETE }) }
    }

    /**
     * Filtered by the logged-in user id as well as the course, so rows of earlier users are not
     * seen.
     */
    private fun stored(courseId: String) = io { AppDatabase.getInstance().videoDao().getVideos(courseId, MMKVPreference.instance.userId) }

    /** Room refuses the main thread. */
    private fun <T : Any> io(query: () -> T): T = Observable.fromCallable(query).subscribeOn(Schedulers.io()).blockingFirst()
}
