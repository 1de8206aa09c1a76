/*
 * Shows a launch screen for one second, then opens the page QMUI recorded as last visited, or
 * CareMainActivity when none is recorded, and closes itself. finish is overridden so closing plays
 * no exit animation.
 */
package com.raltazo.business.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.raltazo.business.R
import com.qmuiteam.qmui.arch.QMUILatestVisit
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotifyClickActivity

class LauncherActivity : UmengNotifyClickActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushAgent.getInstance(applicationContext).onAppStart()
        setContentView(R.layout.activity_launcher)
        // Posting to the main looper with a 1000 ms delay keeps the launch layout on screen for
        // that long.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Skips navigation if the user left, or the page was recreated, during the delay.
                if (!isFinishing && !isDestroyed) {
                    startActivity(
                        QMUILatestVisit.intentOfLatestVisit(
                            this
                        ) ?: Intent(
                            this,
                            CareMainActivity::class.java
                        )
                    )
                    finish()
                }
            },
            1000
        )
    }

    override fun finish() {
        super.finish()
        // Zero animation resources remove the transition when this screen closes.
        overridePendingTransition(0, 0)
    }
}
