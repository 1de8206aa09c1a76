package com.raltazo.base.feature.log

import timber.log.Timber

object TimberLog {
    /**
     * Plants the debug tree once; calling it again adds no second tree.
     */
    fun init() {
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
