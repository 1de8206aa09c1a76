package com.raltazo.base.utils

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.raltazo.base.BaseApplication

/**
 * Process-wide picture-in-picture state: whether the PiP player is showing and whether the main
 * screen is stopped behind it.
 */
object PipModelHelper {
    private var inPipModel = false
    private var mainStop = false

    fun setInPipModel(inPipModel: Boolean) {
        this.inPipModel = inPipModel
    }

    fun isInPipModel() = inPipModel

    fun setMainStop(mainStop: Boolean) {
        this.mainStop = mainStop
    }

    /**
     * Called when the PiP player closes: a main screen left stopped in the background is brought
     * back to the front.
     */
    fun checkMainExistActivity() {
        if (!mainStop) return
        val main = ActivityUtils.getActivityList().firstOrNull { !it.isFinishing } ?: return
        val context = BaseApplication.instance().applicationContext
        context.startActivity(
            Intent(context, main.javaClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }
}
