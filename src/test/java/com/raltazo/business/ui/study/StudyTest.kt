package com.raltazo.business.ui.study

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.TestAppStart
import com.google.android.material.tabs.TabLayout
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.LauncherActivity
import com.raltazo.business.ui.home.HomeFragment
import com.raltazo.business.ui.index.CourseDetailFragment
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Study tab of a logged-in user, against the replacement server (vip has watched courses). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class StudyTest {
    private lateinit var activity: CareMainActivity

    @Before
    fun startApp() {
        TestAppStart.start()
        MMKVPreference.instance.logout()
        MMKVPreference.instance.privacyAgree = true
    }

    /** Logs in through the app's own view model, starts the app from its launcher and opens the Study tab. */
    private fun openStudyTab(account: String, password: String) {
        UserViewModel().accountLogin(account, password)
        settle()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity = Robolectric.buildActivity(CareMainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        settle()
        val home = activity.currentFragment as HomeFragment
        home.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        settle()
    }

    @Test
    fun dashboardShowsTheServersStatisticsAndOpensARecentCourseAtItsSection() {
        openStudyTab("vip", "vip123")
        val study = visible()
        val stats = ApiDataObservable.getStudyInfo("u2").blockingFirst()
        assertTrue(stats.studyDuration!! >= 1140)
        assertEquals((stats.studyDuration!! / 60).toString(), text(study, R.id.tv_study_duration))
        assertEquals(stats.rank.toString(), text(study, R.id.tv_study_rank))
        assertEquals(stats.answerSum.toString(), text(study, R.id.tv_study_score))
        // vip joined on 2022-09-15; today counts as a day.
        val days = Days.daysBetween(DateTime(2022, 9, 15, 10, 30), DateTime.now()).days + 1
        assertEquals("这里有你${days}天的美好回忆", text(study, R.id.tv_desc))
        val recent = study.requireView().findViewById<RecyclerView>(R.id.rv_study_records)
        assertEquals(listOf("内科护理精讲", "已学2节 | 共5节", "护理学基础", "已学1节 | 共4节"), texts(recent).take(4))

        recent.getChildAt(0).performClick()
        settle()
        val detail = activity.currentFragment as CourseDetailFragment
        assertEquals("c2-s2", detail.requireArguments().getString("lastWatchId"))
    }

    @Test
    fun twoRecordsDeletedInEditModeAreGoneFromTheServerAndTheList() {
        openStudyTab("demo", "demo123")
        listOf("c1", "c3", "c5").forEach { ApiDataObservable.updateCourseStudy(it, "$it-s1", 60, 60000).blockingFirst() }
        val history = ApiDataObservable.getStudyHistoryList(1, 10).blockingFirst()
        click(visible().requireView().findViewById(R.id.fl_study_record))
        val records = activity.currentFragment as StudyRecordsFragment
        val list = records.requireView().findViewById<RecyclerView>(R.id.rv_records)
        assertEquals(history.map { it.title }, (0 until list.childCount).map { texts(list.getChildAt(it))[0] })

        click(records.requireView().findViewById(R.id.topbar_text_btn_id))
        click(list.getChildAt(0))
        click(list.getChildAt(2))
        assertEquals("删除(2)", text(records, R.id.tv_delete))
        click(records.requireView().findViewById(R.id.tv_delete))
        click(find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!)

        val kept = history[1]
        assertEquals(listOf(kept.courseId), ApiDataObservable.getStudyHistoryList(1, 10).blockingFirst().map { it.courseId })
        assertEquals(listOf(kept.title), (0 until list.childCount).map { texts(list.getChildAt(it))[0] })
        activity.onBackPressed()
        settle()
        assertEquals(listOf(kept.title, "已学1节 | 共4节"), texts(visible().requireView().findViewById(R.id.rv_study_records)))
    }

    private fun visible(): Fragment = (activity.currentFragment as HomeFragment).childFragmentManager.fragments.single { it.isVisible }

    private fun click(view: View) {
        view.performClick()
        settle()
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
