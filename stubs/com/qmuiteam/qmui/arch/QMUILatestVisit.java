// Stand-in for QMUI arch's QMUILatestVisit (not served by Maven Central): remembers the last resumed @LatestVisitRecord activity.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;

public final class QMUILatestVisit {
    private static final String PREFS = "qmui_arch_latest_visit";
    private static final String KEY_ACTIVITY = "activity";

    private QMUILatestVisit() {
    }

    /** Called when an activity resumes: remembered only when its class carries @LatestVisitRecord. */
    static void record(Activity activity) {
        if (activity.getClass().isAnnotationPresent(LatestVisitRecord.class)) {
            prefs(activity).edit().putString(KEY_ACTIVITY, activity.getClass().getName()).apply();
        }
    }

    /** An intent that reopens the last visited @LatestVisitRecord activity, or null when none was recorded. */
    @Nullable
    public static Intent intentOfLatestVisit(Activity activity) {
        String name = prefs(activity).getString(KEY_ACTIVITY, null);
        if (name == null) return null;
        try {
            Class<?> cls = Class.forName(name);
            if (!Activity.class.isAssignableFrom(cls) || !cls.isAnnotationPresent(LatestVisitRecord.class)) return null;
            return new Intent(activity, cls);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
