// Stand-in part of QMUI arch (not served by Maven Central): the effect handlers registered on the pages of one activity.
package com.qmuiteam.qmui.arch.effect;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class QMUIFragmentEffectRegistry {
    private final List<QMUIFragmentEffectRegistration> mRegistrations = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** Registered until the owner is destroyed. */
    public QMUIFragmentEffectRegistration register(@NonNull LifecycleOwner owner, @NonNull QMUIFragmentEffectHandler<?> handler) {
        QMUIFragmentEffectRegistration registration = new QMUIFragmentEffectRegistration(handler);
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return registration;
        }
        mRegistrations.add(registration);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                mRegistrations.remove(registration);
            }
        });
        return registration;
    }

    /**
     * The effect is posted, so it reaches the handlers after what the sender does next on this pass
     * (such as leaving its page).
     */
    public void notifyEffect(@NonNull Effect effect) {
        mMainHandler.post(() -> {
            for (QMUIFragmentEffectRegistration registration : new ArrayList<>(mRegistrations)) {
                if (mRegistrations.contains(registration)) {
                    registration.mHandler.deliver(effect);
                }
            }
        });
    }
}
