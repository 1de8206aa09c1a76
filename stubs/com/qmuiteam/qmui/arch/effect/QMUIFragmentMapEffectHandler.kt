// Stand-in for QMUI arch's QMUIFragmentMapEffectHandler (not served by Maven Central): a handler of MapEffects.
package com.qmuiteam.qmui.arch.effect

abstract class QMUIFragmentMapEffectHandler : QMUIFragmentEffectHandler<MapEffect>(MapEffect::class.java) {

    /** The value under key read as T, for handlers that call getValue with a type argument. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> MapEffect.getValue(key: String): T? = this.getValue(key) as T?
}
