// Stand-in for QMUI arch's QMUIFragmentEffectRegistration (not served by Maven Central): one handler registered for an owner.
package com.qmuiteam.qmui.arch.effect;

public final class QMUIFragmentEffectRegistration {
    final QMUIFragmentEffectHandler<?> mHandler;

    QMUIFragmentEffectRegistration(QMUIFragmentEffectHandler<?> handler) {
        mHandler = handler;
    }
}
