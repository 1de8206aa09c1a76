/*
 * Robolectric test that signs in, takes a four-question mock exam through the question pages and
 * answer sheet, and checks the score page. It then finds the wrong answer in the wrong-question
 * book and removes it. Setup starts logged out and sets both the Java and Joda default time zones
 * to Asia/Shanghai. Teardown restores the zone this test instance saved when it was made, so other
 * tests keep their own. tap clicks the clickable ancestor of a view found by text or id, or
 * presses back for the word back, and settles after each.
 */
package com.raltazo.business.ui.question

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.raltazo.business.R
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.find
import com.raltazo.business.ui.launchMain
import com.raltazo.business.ui.settle
import com.raltazo.business.ui.startLoggedOut
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.util.TimeZone

/** Question bank, exam, answer sheet and score (J19); the wrong-question book (J18). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class QuestionBankTest {
    private lateinit var activity: CareMainActivity
    /**
     * Read when the test instance is made, before setUp changes the default, so tearDown can put
     * it back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        startLoggedOut()
        // A user in UTC+8: the time taken must still read as a duration.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"))
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
    }

    @Test
    fun examWithOneWrongAnswerIsScoredAndItsQuestionGoesToTheWrongBook() {
        // Signs in before launchMain so the app starts with the user stored.
        UserViewModel().accountLogin("demo", "demo123")
        settle()
        activity = launchMain()

        tap("id/ll_question_bank")
        tap("基础护理模拟卷（一）")
        tap("36.0~37.0℃")                  // 1: right
        tap("id/ib_question_card")
        tap("2")                            // the sheet jumps to question 2
        // ViewPager pages count from zero, so question 2 is item 1.
        assertEquals(1, (find("id/vp_exam") as ViewPager).currentItem)
        tap("1~2cm")                        // 2: wrong (A where B is right)
        tap("id/ib_question_card")
        tap("4")                            // 3 is left unanswered
        tap("15秒")                          // 4: right
        tap("交卷")

        // 2 of 4 right of 100 points: the server gives 50
        assertEquals("2", text("id/tv_correct_count"))
        assertEquals("1", text("id/tv_score_error_count"))
        assertNull(find("id/iv_score_hundreds"))  // hidden: no hundreds digit
        // A score of 50 shows as digit images: tens 5, units 0.
        assertEquals(R.drawable.icon_rank_5, drawableRes("id/iv_score_tens"))
        assertEquals(R.drawable.icon_rank_0, drawableRes("id/iv_score_units"))
        // Only the first 10 characters are compared, 用时： and 00:00:0, so any time under 10 seconds
        // passes.
        assertEquals("用时：00:00:0", text("id/tv_score_time").take(10))
        tap("退出答题")
        tap("back")

        tap("学习")
        tap("id/fl_study_wrong")
        assertNotNull(find("错题 1 道"))
        tap("基础护理模拟卷（一）")
        assertNotNull(find("无菌持物钳浸泡时，消毒液应浸没钳轴节以上多少？"))
        assertEquals("您的答案：A", text("id/tv_answer_user"))
        tap("移出错题本")
        tap("确定")
        // The removed question leaves the wrong-book pager with no pages.
        assertEquals(0, (find("id/vp_wrong") as ViewPager).adapter!!.count)
        tap("back")
        // the book is read again from the server, which no longer has the question
        assertNull(find("错题 1 道"))
        assertNotNull(find("暂无错题"))
    }


    private fun tap(what: String) {
        // back is a reserved word here and presses the activity's back instead of finding a view.
        if (what == "back") {
            activity.onBackPressed()
        } else {
            var view = find(what) ?: throw AssertionError("nothing on screen matches $what")
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
        }
        settle()
    }

    private fun text(what: String) = (find(what) as TextView).text.toString()

    /**
     * createdFromResId is the id the drawable was loaded from, so a digit image can be compared
     * with an R.drawable id.
     */
    private fun drawableRes(what: String) = shadowOf((find(what) as ImageView).drawable).createdFromResId
}
