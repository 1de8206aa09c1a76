package com.raltazo.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.webview.QMUIBridgeWebViewClient;
import com.raltazo.business.ui.ScreenKt;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import androidx.startup.TestAppStart;
import stubserver.StubServer;

/**
 * Starts the app as a phone does, against the replacement server, with Robolectric as the host:
 * {@code mvn -B test -Dtest=StartApp [-Dtaps="我的;id/fl_user_order;back"]}.
 * Each tap names a view by its id ({@code id/name}) or by its visible text ({@code text:...}, or just the text);
 * {@code type:id/name=text} types text into a field, {@code back} presses back, {@code wait} lets two more seconds pass, {@code bridge:{"action":...}} hands the web page's
 * bridge the message its script would send. After the start and after each tap it prints
 * the texts on screen and saves target/screen-N.png (the last also as target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {
    private final List<Activity> activities = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private int step;
    private int toasts;

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The process starts as on a phone: the manifest's providers run the app's Initializers.
        Application app = TestAppStart.INSTANCE.start();
        StubServer server = TestAppStart.INSTANCE.getServer();
        System.out.println("Replacement server at " + server.baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        open(cls, main);
        settle();
        show("start");
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(";")) {
            if (tap.trim().isEmpty()) continue;
            perform(tap.trim());
            settle();
            show(tap.trim());
        }
    }

    /** Lets time pass on the main looper while the app's background requests come back; opens started activities. */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
            // A permission the app asks for is allowed, as a user taps "allow" on the system's dialog.
            for (Activity a : new ArrayList<>(activities)) {
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
                if (asked == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction())) continue;
                String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(a.getApplication()).grantPermissions(names);
                System.out.println("permission allowed: " + String.join(", ", names));
                a.onRequestPermissionsResult(asked.requestCode, names, new int[names.length]);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (Activity a : new ArrayList<>(activities)) {
                if (next == null) next = shadowOf(a).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                // An intent for another app (a system page, a share target) leaves this app's screens as they are.
                System.out.println("started outside the app: " + next);
                next = null;
            }
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                open(cls, next);
            }
            // A finished activity is destroyed, as the system does, so its window leaves the screen.
            for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    controllers.remove(c);
                    activities.remove(c.get());
                }
            }
        }
    }

    private void open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        activities.add(controller.get());
    }

    private void perform(String tap) throws Exception {
        if (tap.equals("back")) {
            // Back goes to the topmost window: a dialog or popup over the page takes it first.
            List<View> windows = roots();
            View window = windows.get(windows.size() - 1);
            if (window == top().getWindow().getDecorView()) {
                top().onBackPressed();
            } else {
                window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        if (tap.equals("wait")) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            return;
        }
        if (tap.startsWith("bridge:")) {
            // The web page's script sends a message through QMUI's bridge: it flags a message, then hands its queue over.
            WebView web = null;
            for (View root : roots()) if (web == null) web = webView(root);
            if (web == null) throw new AssertionError("no web page on screen for " + tap);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, QMUIBridgeWebViewClient.QMUI_BRIDGE_HAS_MESSAGE);
            JSONObject message = new JSONObject().put("callbackId", "cb_1").put("data", new JSONObject(tap.substring(7)));
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(new JSONArray().put(message).toString()));
            return;
        }
        String typed = null;
        if (tap.startsWith("type:")) {
            typed = tap.substring(tap.indexOf('=') + 1);
            tap = tap.substring(5, tap.indexOf('='));
        }
        View target = null;
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && target == null; i--) {
            target = find(roots.get(i), tap);
        }
        if (target == null) throw new AssertionError("nothing on screen matches " + tap);
        if (typed != null) {
            ((TextView) target).setText(typed);
            return;
        }
        View clickable = target;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            // A row of a list is tapped through its list, as a touch on the row is.
            if (clickable.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                System.out.println("tap " + tap + " -> row " + position + " of " + list.getClass().getSimpleName());
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                return;
            }
            clickable = (View) clickable.getParent();
        }
        System.out.println("tap " + tap + " -> " + clickable.getClass().getSimpleName());
        clickable.performClick();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private View find(View v, String tap) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (tap.startsWith("id/")) {
            if (v.getId() > 0 && tap.substring(3).equals(idName(v))) return v;
        } else {
            String text = tap.startsWith("text:") ? tap.substring(5) : tap;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), tap);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private Activity top() {
        return activities.get(activities.size() - 1);
    }

    /** Every window on screen (activities, dialogs, popups), bottom first. */
    private static List<View> roots() {
        List<View> all = ScreenKt.windows();
        all.removeIf(v -> v.getVisibility() != View.VISIBLE || v.getWidth() == 0);
        // Window types stack as on a device: activity windows under their dialogs and popups.
        all.sort(java.util.Comparator.comparingInt(v -> v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                ? ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type : 0));
        return all;
    }

    private void show(String what) throws Exception {
        step++;
        System.out.println("==== screen " + step + " after: " + what + " (" + top().getClass().getSimpleName() + ")");
        List<View> roots = roots();
        for (View root : roots) dump(root, "");
        // A toast shown since the last screen is printed with it.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            if (toast.getView() != null) dump(toast.getView(), "  toast ");
            else System.out.println("  toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        }
        View root = roots.get(roots.size() - 1);
        Bitmap bmp = Bitmap.createBitmap(top().getWindow().getDecorView().getWidth(), top().getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View r : roots) {
            int[] at = new int[2];
            r.getLocationOnScreen(at);
            // A dialog's window is placed by its gravity and dims what is under it, as on a device.
            if (r.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) r.getLayoutParams();
                if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(android.graphics.Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                if (lp.type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    android.graphics.Rect frame = new android.graphics.Rect();
                    android.view.Gravity.apply(lp.gravity, r.getWidth(), r.getHeight(),
                            new android.graphics.Rect(0, 0, bmp.getWidth(), bmp.getHeight()), frame);
                    at[0] = frame.left;
                    at[1] = frame.top;
                }
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            r.draw(canvas);
            canvas.restore();
        }
        for (String name : new String[] {"target/screen-" + step + ".png", "target/screen.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(name))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("saved target/screen-" + step + ".png (" + root.getClass().getSimpleName() + ")");
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? " #" + idName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
