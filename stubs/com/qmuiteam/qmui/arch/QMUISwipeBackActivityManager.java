// Stand-in for QMUI arch's QMUISwipeBackActivityManager (not served by Maven Central): keeps the app's live activities in order.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Once init registers it, it adds each activity when created and drops it when destroyed.
 * getCurrentActivity therefore returns the newest activity still alive. The other lifecycle
 * callbacks do nothing.
 */
public final class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {
    private static QMUISwipeBackActivityManager sInstance;

    private final Application mApplication;
    private final ArrayList<Activity> mActivities = new ArrayList<>();

    private QMUISwipeBackActivityManager(Application application) {
        mApplication = application;
    }

    public static void init(@NonNull Application application) {
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new QMUISwipeBackActivityManager(application);
            application.registerActivityLifecycleCallbacks(sInstance);
        }
    }

    /** The most recently created activity still alive, or null (also before init). */
    @Nullable
    public static Activity getCurrentActivity() {
        if (sInstance == null || sInstance.mActivities.isEmpty()) return null;
        return sInstance.mActivities.get(sInstance.mActivities.size() - 1);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
