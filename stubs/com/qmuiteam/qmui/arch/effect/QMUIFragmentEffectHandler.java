// Stand-in for QMUI arch's QMUIFragmentEffectHandler (not served by Maven Central): receives the effects of one type.
package com.qmuiteam.qmui.arch.effect;

import androidx.annotation.NonNull;

public abstract class QMUIFragmentEffectHandler<T extends Effect> {
    private final Class<T> mEffectClass;

    protected QMUIFragmentEffectHandler(@NonNull Class<T> effectClass) {
        mEffectClass = effectClass;
    }

    /** Whether this handler takes the effect; only then is handleEffect called. */
    public abstract boolean shouldHandleEffect(@NonNull T effect);

    public abstract void handleEffect(@NonNull T effect);

    void deliver(Effect effect) {
        if (mEffectClass.isInstance(effect)) {
            T typed = mEffectClass.cast(effect);
            if (shouldHandleEffect(typed)) {
                handleEffect(typed);
            }
        }
    }
}
