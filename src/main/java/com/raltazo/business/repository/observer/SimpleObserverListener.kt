/*
 * Turns request observer callbacks into Resource states posted to an optional LiveData and, on
 * failure, can also show the error to the user according to its level. onStart posts a start state
 * and onSuccess posts the message with the result. onFailure always posts the error first, then
 * reports it only when needReportError is true. An EXIT_LOGIN error also clears the session, but
 * only while CareMainActivity is on top. The class is open, so subclasses can override the
 * callbacks, including the empty onFinish.
 */
package com.raltazo.business.repository.observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.download.DownloadClientFactory
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.enums.HandlerLevel
import com.raltazo.base.objects.event.LogoutEvent
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.base.ui.dialog.WholeDialogHolder
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.CareMainActivity

/**
 * A null resultLive means only the error reporting runs. A false needReportError still posts the
 * error Resource but shows nothing.
 */
open class SimpleObserverListener<T>(
    private val resultLive: MutableLiveData<Resource<T>>? = null,
    private val needReportError: Boolean = true
) : IObserverListener<T> {

    override fun onStart() {
        // postValue may be called off the main thread. Posts made before the main thread runs
        // collapse to the latest one.
        resultLive?.postValue(Resource.start())
    }

    override fun onSuccess(msg: String, result: T) {
        resultLive?.postValue(Resource.success(msg, result))
    }

    override fun onFailure(e: ApiException) {
        // Posted before the reporting check, so observers see the error even when reporting is
        // off.
        resultLive?.postValue(Resource.error(e))
        if (!needReportError)
            return
        when (e.errorLevel) {
            HandlerLevel.TOAST -> ToastUtils.showShort(e.message)
            HandlerLevel.LONG_TOAST -> ToastUtils.showLong(e.message)
            HandlerLevel.ALERT, HandlerLevel.WARNING -> {
                // Skipping the dialog while another is showing keeps several failed requests from
                // stacking alerts.
                if (!WholeDialogHolder.isDialogShowing()) {
                    WholeDialogHolder.showAlertDialog("警告", e.errorMsg ?: "")
                }
            }
            HandlerLevel.EXIT_LOGIN -> {
                // Logout runs before the dialog. If another activity is on top, nothing is
                // cleared, but the dialog is still shown.
                forceLogout()
                if (!WholeDialogHolder.isDialogShowing()) {
                    WholeDialogHolder.showAlertDialog("账号过期", e.errorMsg ?: "")
                }
            }
            else -> {
            }
        }
    }

    private fun forceLogout() {
        if (ActivityUtils.getTopActivity() is CareMainActivity) {
            val activity = ActivityUtils.getTopActivity() as CareMainActivity
            // The model is scoped to the activity, so this returns the same UserViewModel instance
            // that other callers using this activity get.
            val model =
                ViewModelProvider(activity, ViewModelFactory()).get(UserViewModel::class.java)
            // 清理 sp 缓存
            MMKVPreference.getInstance().logout()
            DownloadClientFactory.getOkDownloadClient().logout()
            model.logout()
            // Broadcast after local state is cleared, so subscribers react to an already
            // logged-out app.
            RxBus.getInstance().post(LogoutEvent())
        }
    }

    override fun onFinish() {
    }
}
