/*
 * Hosts the app's QMUI fragments, starting with HomeFragment, and routes picture-in-picture play
 * events to the course detail screen. onCreate subscribes to PipDataEvent on RxBus and keeps the
 * subscription in a field, which onDestroy cancels. Window focus changes and activity results are
 * forwarded to the current fragment. onStart and onStop report whether this activity is stopped to
 * PipModelHelper. The latest-visit annotation lets LauncherActivity reopen the last recorded page.
 */
package com.raltazo.business.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.feature.umeng.UMengShare
import com.raltazo.base.objects.event.PipDataEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.PipModelHelper
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.ui.home.HomeFragment
import com.raltazo.business.ui.index.CourseDetailFragment
import com.raltazo.business.utils.StatusBarUtil
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord
import com.umeng.message.PushAgent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 主Activity
 */
@DefaultFirstFragment(value = HomeFragment::class)
@LatestVisitRecord
class CareMainActivity : QMUIFragmentActivity() {
    /**
     * Set in onCreate and cancelled in onDestroy, so the RxBus subscription does not outlive the
     * activity.
     */
    var pipModelDisposable: Disposable?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushAgent.getInstance(applicationContext).onAppStart()
        // Cancelling first keeps at most one subscription in the field.
        RxUtils.cancel(pipModelDisposable)
        pipModelDisposable = RxBus.getInstance()
            .toObservable(PipDataEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe(Consumer {
                // With the detail screen already current, the event only syncs the node, position
                // and navigator flag. Otherwise a new detail page opens only when navigatorCourse
                // is true and courseInfo is non-null, and any other event is dropped.
                if (currentFragment is CourseDetailFragment) {
                    val currentFragment = currentFragment as CourseDetailFragment
                    currentFragment.syncPlayInfo(
                        it.lastWatchNodeId,
                        it.playPosition,
                        it.navigatorCourse
                    )
                } else {
                    if (it.navigatorCourse) {
                        it.courseInfo?.apply {
                            startFragment(CourseDetailFragment.instance(this))
                        }
                    }
                }
            })
    }

    override fun performTranslucent() {
        super.performTranslucent()
        StatusBarUtil.statusBarLightMode(this)
    }

    /**
     * Builds an intent that opens this activity with the given fragment first. The overload below
     * also passes arguments to that fragment.
     */
    fun of(context: Context, firstFragment: Class<out QMUIFragment>): Intent {
        return intentOf(context, CareMainActivity::class.java, firstFragment)
    }

    fun of(
        context: Context,
        firstFragment: Class<out QMUIFragment>,
        fragmentArgs: Bundle?
    ): Intent {
        return intentOf(context, CareMainActivity::class.java, firstFragment, fragmentArgs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fragments that are not BaseFragment never receive focus changes.
        if (currentFragment is BaseFragment<*>) {
            (currentFragment as BaseFragment<*>).onWindowFocusChanged(hasFocus)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        // Runs after the fragment has had the result, so share callbacks are handled whichever
        // fragment is current.
        UMengShare.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Cleared on start and set on stop, so PipModelHelper knows whether the main screen is
        // hidden.
        PipModelHelper.setMainStop(false)
    }

    override fun onStop() {
        super.onStop()
        PipModelHelper.setMainStop(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription that holds this activity through its handler.
        RxUtils.cancel(pipModelDisposable)
    }
}
