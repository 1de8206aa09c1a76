/*
 * Checks the Study tab of a logged-in user against figures read straight from ApiDataObservable.
 * Each test logs in through UserViewModel and may change server state before launch. It then
 * launches the main activity, opens tab 1, and compares the dashboard, the records page, the study
 * card or the logged-out view with the server. The helpers share the activity field, and click
 * always settles after performing the click, so each assertion sees the page after the click's
 * queued work has run on the paused looper. Album records the row the card's save inserts, and a
 * stream registered for that row's Uri collects the image bytes.
 */
package com.raltazo.business.ui.study

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.home.HomeFragment
import com.raltazo.business.ui.index.CourseDetailFragment
import com.raltazo.business.ui.launchMain
import com.raltazo.business.ui.settle
import com.raltazo.business.ui.startLoggedOut
import com.raltazo.business.ui.tap
import com.raltazo.business.ui.texts
import org.joda.time.DateTime
import org.joda.time.Days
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The Study tab of a logged-in user, against the replacement server (vip has watched courses). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class StudyTest {
    /**
     * Set by openStudyTab. tab, visible and every test read it.
     */
    private lateinit var activity: CareMainActivity

    /**
     * Each test starts logged out; the login happens in openStudyTab, so each test can pick its
     * account.
     */
    @Before
    fun startApp() {
        startLoggedOut()
    }

    /** Logs in through the app's own view model, starts the app from its launcher and opens the Study tab. */
    private fun openStudyTab(account: String, password: String, beforeStart: () -> Unit = {}) {
        // The account name wx selects the code login, with password passed as the code; any other
        // name is an account login.
        UserViewModel().run { if (account == "wx") wxLogin(password) else accountLogin(account, password) }
        settle()
        // Runs after the login has settled but before the activity exists, so server changes made
        // here are in place when the Study tab first loads.
        beforeStart()
        activity = launchMain()
        tab(1)
    }

    /**
     * Clicks the tab's own view at index and settles. Index 1 is Study, and index 2 holds the
     * settings entry.
     */
    private fun tab(index: Int) = click((activity.currentFragment as HomeFragment).requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.view)

    @Test
    fun dashboardShowsTheServersStatisticsAndOpensARecentCourseAtItsSection() {
        openStudyTab("vip", "vip123")
        val study = visible()
        // Read on the test thread for the same user id, so the shown values can be compared field
        // by field.
        val stats = ApiDataObservable.getStudyInfo("u2").blockingFirst()
        assertTrue(stats.studyDuration!! >= 1140)
        // Whole minutes with the remainder dropped: 1140 seconds shows 19, and 1199 also shows 19.
        assertEquals((stats.studyDuration!! / 60).toString(), text(study, R.id.tv_study_duration))
        assertEquals(stats.rank.toString(), text(study, R.id.tv_study_rank))
        assertEquals(stats.answerSum.toString(), text(study, R.id.tv_study_score))
        // vip joined on 2022-09-15; today counts as a day.
        val days = Days.daysBetween(DateTime(2022, 9, 15, 10, 30), DateTime.now()).days + 1
        // daysBetween counts whole days only, so joining at 10:30 and running at 09:00 the next
        // day gives 0 + 1 = 1.
        assertEquals("这里有你${days}天的美好回忆", text(study, R.id.tv_desc))
        val recent = study.requireView().findViewById<RecyclerView>(R.id.rv_study_records)
        // Each record row gives its title and then its count text, so take(4) keeps the first two
        // rows.
        assertEquals(listOf("内科护理精讲", "已学2节 | 共5节", "护理学基础", "已学1节 | 共4节"), texts(recent).take(4))

        // The first record opens CourseDetailFragment with lastWatchId set to the section last
        // watched, c2-s2.
        recent.getChildAt(0).performClick()
        settle()
        val detail = activity.currentFragment as CourseDetailFragment
        assertEquals("c2-s2", detail.requireArguments().getString("lastWatchId"))
    }

    @Test
    fun twoRecordsDeletedInEditModeAreGoneFromTheServerAndTheList() {
        openStudyTab("demo", "demo123")
        // Adds history for c1, c3 and c5. The list read right after fixes the expected order,
        // since rows are compared with it title by title.
        listOf("c1", "c3", "c5").forEach { ApiDataObservable.updateCourseStudy(it, "$it-s1", 60, 60000).blockingFirst() }
        val history = ApiDataObservable.getStudyHistoryList(1, 10).blockingFirst()
        click(visible().requireView().findViewById(R.id.fl_study_record))
        val records = activity.currentFragment as StudyRecordsFragment
        val list = records.requireView().findViewById<RecyclerView>(R.id.rv_records)
        // The first text of each laid-out row is its title.
        assertEquals(history.map { it.title }, (0 until list.childCount).map { texts(list.getChildAt(it))[0] })
        // Outside edit mode a tap chooses no row.
        click(list.getChildAt(1))

        // In edit mode, the delete label carries a count only once rows are chosen; rows 0 and 2
        // give 2.
        click(records.requireView().findViewById(R.id.topbar_text_btn_id))
        assertEquals("删除", text(records, R.id.tv_delete))
        click(list.getChildAt(0))
        click(list.getChildAt(2))
        assertEquals("删除(2)", text(records, R.id.tv_delete))
        click(records.requireView().findViewById(R.id.tv_delete))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")

        // Rows 0 and 2 were deleted, so history[1] must be the only record left, both on the
        // server and in the same list view, which the page updates in place.
        val kept = history[1]
        assertEquals(listOf(kept.courseId), ApiDataObservable.getStudyHistoryList(1, 10).blockingFirst().map { it.courseId })
        assertEquals(listOf(kept.title), (0 until list.childCount).map { texts(list.getChildAt(it))[0] })
        activity.onBackPressed()
        settle()
        // Back on the dashboard, the recent list holds only the kept record's title and its count
        // text.
        assertEquals(listOf(kept.title, "已学1节 | 共4节"), texts(visible().requireView().findViewById(R.id.rv_study_records)))
    }

    @Test
    fun cardShowsTheStatisticsAndSavesItsImageAfterThePermission() {
        openStudyTab("vip", "vip123")
        val minutes = ApiDataObservable.getStudyInfo("u2").blockingFirst().studyDuration!! / 60
        // Granted in the shadow application before the card is opened.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        click(visible().requireView().findViewById(R.id.iv_card))
        // The card is a child fragment of the visible Study page, found by its tag.
        val card = visible().childFragmentManager.findFragmentByTag("study-card") as StudyCardFragment
        // Shows the same whole minutes as the dashboard's duration.
        assertTrue(text(card, R.id.tv_experience).endsWith("累计学习时长${minutes}分钟"))
        assertEquals("李会员", text(card, R.id.tv_name))

        // Mounted storage, Album registered under the media authority, and a stream for content
        // Uri + /1 (the Uri Album.insert returns) together make the saved bytes land in image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val album = Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val image = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image)
        click(card.requireView().findViewById(R.id.ib_download))
        assertEquals(listOf("保存成功！"), texts(ShadowToast.getLatestToast().view!!))
        // The row Album kept must put the image under DCIM in a folder named after the package.
        assertEquals("DCIM/${activity.packageName}", album.row!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // 0xFF 0xD8 is the JPEG start-of-image marker. Masking with 0xFF turns the signed bytes
        // into 0..255 before comparing.
        assertEquals(listOf(0xFF, 0xD8), image.toByteArray().take(2).map { it.toInt() and 0xFF })
    }

    /** The album as the platform's media provider keeps it (the image bytes go to the stream registered for its row). */
    class Album : ContentProvider() {
        /**
         * Values of the latest insert; null until something is saved.
         */
        var row: ContentValues? = null
        /**
         * Keeps a copy of the values, and returns uri/1 so the write goes to the registered
         * stream.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri { row = ContentValues(values); return Uri.withAppendedPath(uri, "1") }
        /**
         * Reports one row changed for any update.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun withoutHistoryTheRecordsAreEmptyAndSelectAllTogglesEveryRow() {
        // The WeChat user starts without history (anything left from other tests is removed first).
        openStudyTab("wx", "wx-demo-code") {
            // Deletes this user's server history by section id before launch, and calls
            // deleteStudyHistory only when there is something to delete.
            ApiDataObservable.getStudyHistoryList(1, 10).blockingFirst().map { it.sectionId }
                .takeIf { it.isNotEmpty() }?.let { ApiDataObservable.deleteStudyHistory(it).blockingFirst() }
        }
        click(visible().requireView().findViewById(R.id.fl_study_record))
        var records = activity.currentFragment as StudyRecordsFragment
        assertTrue(texts(records.requireView()).contains("暂无数据"))
        // With no rows, the edit button is hidden.
        assertEquals(View.GONE, records.requireView().findViewById<View>(R.id.topbar_text_btn_id).visibility)
        activity.onBackPressed()
        settle()

        // Two records are added, and the records page is opened again so that it loads them.
        listOf("c2", "c4").forEach { ApiDataObservable.updateCourseStudy(it, "$it-s1", 60, 60000).blockingFirst() }
        click(visible().requireView().findViewById(R.id.fl_study_record))
        records = activity.currentFragment as StudyRecordsFragment
        val list = records.requireView().findViewById<RecyclerView>(R.id.rv_records)
        click(records.requireView().findViewById(R.id.topbar_text_btn_id))
        // The select button toggles. The first press selects both rows and counts 2; the second
        // clears them, restores both labels and disables delete.
        click(records.requireView().findViewById(R.id.tv_select))
        assertEquals(listOf("取消全选", "删除(2)"), listOf(text(records, R.id.tv_select), text(records, R.id.tv_delete)))
        assertTrue(list.getChildAt(0).isSelected && list.getChildAt(1).isSelected)
        click(records.requireView().findViewById(R.id.tv_select))
        assertEquals(listOf("全选", "删除"), listOf(text(records, R.id.tv_select), text(records, R.id.tv_delete)))
        assertTrue(!list.getChildAt(0).isSelected && !records.requireView().findViewById<View>(R.id.tv_delete).isEnabled)

        // Leaving edit mode drops a selection.
        click(list.getChildAt(1))
        // Leaving edit mode hides the bottom bar and empties selectList, including row 1 tapped
        // just before.
        click(records.requireView().findViewById(R.id.topbar_text_btn_id))
        assertEquals(View.GONE, records.requireView().findViewById<View>(R.id.cv_bottom_handle).visibility)
        assertTrue(records.selectList.isEmpty() && !list.getChildAt(1).isSelected)
    }

    @Test
    fun loggingOutClearsTheDashboardAndItsEntriesAskToLogInAgain() {
        openStudyTab("vip", "vip123")
        // Logs out from the settings page under tab 2 and confirms, then returns to tab 1 to see
        // the logged-out texts and the hidden achievement and records views.
        tab(2)
        click(visible().requireView().findViewById(R.id.fl_user_setting))
        click(activity.currentFragment!!.requireView().findViewById(R.id.tv_logout))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        tab(1)
        val study = visible()
        assertEquals(listOf("开启你的学习之旅", "登录后记录你的每一次进步"), listOf(text(study, R.id.tv_title), text(study, R.id.tv_desc)))
        assertEquals(View.GONE, study.requireView().findViewById<View>(R.id.cl_study_achievement).visibility)
        assertEquals(View.GONE, study.requireView().findViewById<View>(R.id.rv_study_records).visibility)

        // When logged out, the records entry opens no page: HomeFragment stays on top and the
        // child tagged wx-login is shown.
        click(study.requireView().findViewById(R.id.fl_study_record))
        assertTrue(activity.currentFragment is HomeFragment)
        assertTrue(study.childFragmentManager.findFragmentByTag("wx-login")!!.isVisible)
    }

    /**
     * The current tab's page is the single visible child of HomeFragment; single throws if none or
     * several are visible.
     */
    private fun visible(): Fragment = (activity.currentFragment as HomeFragment).childFragmentManager.fragments.single { it.isVisible }

    /**
     * Settling after each click lets the assertions see what the click queued on the paused
     * looper.
     */
    private fun click(view: View) {
        view.performClick()
        settle()
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()
}
