/*
 * Robolectric UI tests that drive the home screen by finding views by id or text, clicking them,
 * and checking both the screen and the stub server's store. openHome starts the app with its
 * server and clears any stored login. It then launches the main screen and accepts the agreement
 * prompt when one is shown. One test presses hurry-up in the welfare list and gets there through
 * the login dialog. The other scrolls the feed to a teacher and checks the page that opens.
 */
package com.raltazo.business.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.raltazo.business.ui.ScreenKt.find;
import static com.raltazo.business.ui.ScreenKt.launchMain;
import static com.raltazo.business.ui.ScreenKt.settle;

import android.view.View;
import android.widget.TextView;
import androidx.startup.TestAppStart;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.raltazo.base.io.storage.MMKVPreference;
import com.raltazo.business.R;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Welfare list with hurry-up, and the teacher pages, reached from the home feed against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class WelfareTeacherTest {
    /**
     * Set in openHome and read through store() to see which requests reached the server.
     */
    private StubServer server;

    @Before
    public void openHome() throws Exception {
        TestAppStart.INSTANCE.start();
        server = TestAppStart.INSTANCE.getServer();
        // Logging out before launchMain makes the app open with no account, which is why hurry-up
        // later has to pass through login.
        MMKVPreference.Companion.getInstance().logout();
        launchMain();
        View agree = find("id/btn_agree");
        if (agree != null) tap(agree);
    }

    @Test
    public void welfareListShowsTheServersItemsAndHurryUpSendsTheTappedId() throws Exception {
        tap(find("id/ll_index_welfare"));
        assertNotNull(find("新人礼：护理操作视频合集"));
        // The text's view is climbed to the direct child of rv_welfare, the whole row, so the
        // findViewById below finds this row's own hurry-up button and not another row's.
        View row = find("护考真题解析直播回放");
        while (row.getParent() != find("id/rv_welfare")) row = (View) row.getParent();
        // Only ids recorded after this count are compared: with 3 already stored and one new
        // press, subList(3, 4) must be exactly [w2], so presses from earlier tests don't matter.
        int before = server.store().hurryUpIds().size();
        tap(row.findViewById(R.id.btn_hurry_up));
        // Hurry-up needs an account: the login dialog comes first, then the request goes out.
        tap(find("手机号登录"));
        ((TextView) find("id/edt_account")).setText("demo");
        ((TextView) find("id/edt_password")).setText("demo123");
        tap(find("id/btn_login"));
        List<String> ids = server.store().hurryUpIds();
        assertEquals(Collections.singletonList("w2"), ids.subList(before, ids.size()));
        // The app's toasts carry their text in their own view.
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "已催更，上线后第一时间通知您"));
    }

    @Test
    public void tappingATeacherInTheFeedShowsThatTeacher() throws Exception {
        RecyclerView feed = (RecyclerView) find("id/rv_index_container");
        // Scrolls at most 10 times by 600 px, stopping as soon as the teacher's name is on screen.
        for (int i = 0; i < 10 && find("陈晓明") == null; i++) {
            feed.scrollBy(0, 600);
            settle();
        }
        tap(find("陈晓明"));
        RecyclerView pages = (RecyclerView) find("id/rv_teacher_container");
        // The first fully visible page is taken as the one the tapped teacher opened.
        int shown = ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        TextView name = pages.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.tv_teacher_name);
        assertEquals("陈晓明", name.getText().toString());
    }

    /**
     * Clicks the nearest clickable ancestor of the view, then settles so the click's effects are
     * on screen before the next step.
     */
    private static void tap(View view) throws Exception {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        settle();
    }
}
