package com.raltazo.business.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.raltazo.base.io.storage.MMKVPreference;
import com.raltazo.base.objects.entity.User;
import com.raltazo.business.ui.CareMainActivity;
import com.raltazo.business.ui.LauncherActivity;
import com.raltazo.business.ui.mine.MessageFragment;
import com.raltazo.business.ui.mine.UserProfileFragment;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Login from the Mine tab (WeChat and account), the asked-for screen after it, the profile and the messages. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class LoginTest {
    private StubServer server;
    private FragmentActivity main;

    @Before
    public void openMineTab() throws Exception {
        server = StubServer.start(0);
        System.setProperty("icare.api.url", server.baseUrl());
        System.setProperty("icare.oss.endpoint", server.baseUrl());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MMKVPreference.Companion.getInstance().logout();
        settle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        main = Robolectric.buildActivity(CareMainActivity.class, next).setup().get();
        settle();
        if (find("id/btn_agree") != null) tap("id/btn_agree");
        tap("我的");
    }

    @After
    public void stop() {
        MMKVPreference.Companion.getInstance().logout();
        server.stop();
    }

    @Test
    public void accountLoginOpensTheAskedScreenAndItsAnnouncements() throws Exception {
        tap("我的消息");
        assertNotNull("login dialog", find("微信一键登录"));
        tap("手机号登录");
        type("id/edt_account", "demo");
        tap("登录");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(MMKVPreference.Companion.getInstance().getUser());

        type("id/edt_password", "demo123");
        tap("登录");
        User user = MMKVPreference.Companion.getInstance().getUser();
        assertEquals("u1", user.getId());
        assertEquals("u1", server.store().userIdOfToken(MMKVPreference.Companion.getInstance().getToken()));
        assertTrue(top() instanceof MessageFragment);
        assertNotNull(find("平台服务协议更新公告"));
        assertNull(find("模拟考试时间安排"));
        tap("考试安排");
        assertNotNull(find("模拟考试时间安排"));
        assertNull(find("系统维护通知"));
    }

    @Test
    public void wxLoginOpensTheProfileWhereANameIsSaved() throws Exception {
        tap("点击登录");
        tap("微信一键登录");
        assertEquals("u3", MMKVPreference.Companion.getInstance().getUser().getId());
        assertTrue(top() instanceof UserProfileFragment);
        assertNotNull(find("微信同学"));

        tap("id/fl_profile_name");
        type("id/edt_name", "");
        tap("id/btn_save");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type("id/edt_name", "护理新人");
        tap("id/btn_save");
        // The name stored is the one queryUserInfo answered after the edit.
        assertEquals("护理新人", MMKVPreference.Companion.getInstance().getUser().getName());
        assertNotNull(find("护理新人"));
        main.onBackPressed();
        settle();
        assertEquals("护理新人", ((TextView) find("id/tv_user_nickname")).getText().toString());
    }

    /** Lets time pass on the main looper while requests to the server come back. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void tap(String what) throws Exception {
        View v = find(what);
        assertNotNull("nothing on screen matches " + what, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private void type(String what, String text) throws Exception {
        ((EditText) find(what)).setText(text);
    }

    /** The page on top of the activity's back stack. */
    private Fragment top() {
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    /** A view shown in any window (dialogs first) by id ("id/name") or by its text. */
    @SuppressWarnings("unchecked")
    private View find(String what) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), what);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (what.startsWith("id/") ? v.getId() > 0 && what.substring(3).equals(v.getResources().getResourceEntryName(v.getId()))
                : v instanceof TextView && what.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
