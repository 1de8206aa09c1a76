/*
 * Gates fragment actions behind login, requests runtime permissions and formats relative times.
 * checkLogin runs the callback at once when MMKVPreference holds a user. Otherwise it shows a
 * WeChat login dialog that can hand off to the account login dialog from gotoAccountLogin, and
 * both paths run the same callback after a successful login. The permission helpers launch a
 * request and run the callback only when every permission is granted; otherwise they toast a
 * denial and may show a snackbar that leads to the settings page. formatTime picks the largest
 * unit with a positive count between two Joda DateTimes, ending at the current time by default.
 */
package com.raltazo.business.utils

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.ui.launcher.LoginFragment
import com.raltazo.business.ui.launcher.WxLoginFragment
import com.qmuiteam.qmui.arch.QMUIFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Seconds
import org.joda.time.Weeks
import org.joda.time.Years

/**
 * The callback runs either synchronously or later from a login listener, so callers should not
 * rely on it having run when this returns.
 */
fun BaseFragment<out ViewBinding>.checkLogin(callback: () -> Unit) {
    if (MMKVPreference.instance.user == null) {
        val wxLogin = WxLoginFragment.instance()
        wxLogin.wxLoginListener = object : WxLoginFragment.OnWxLoginListener {
            // Fragment navigation requested by the dialog is routed through this fragment's
            // startFragment.
            override fun onStartFragment(fragment: QMUIFragment) {
                startFragment(fragment)
            }

            override fun onWxLogin() {
                ToastUtils.showShort("登录成功！")
                callback()
            }

            // Switching to account login reuses the child fragment manager and forwards the same
            // callback, so the caller has one completion path whichever login is used.
            override fun accountLogin() {
                gotoAccountLogin(childFragmentManager, callback)
            }
        }
        wxLogin.show(childFragmentManager, "wx-login")
    } else {
        callback()
    }
}

/** The call forms checkLogin(fragment) {…} and checkLogin(baseFragment = this) {…} run the extension above. */
@JvmName("checkLoginOf") fun checkLogin(baseFragment: BaseFragment<out ViewBinding>, callback: () -> Unit) = baseFragment.checkLogin(callback)

/**
 * Shows the account login dialog on the given manager; the callback runs only from onLogin, after
 * the success toast.
 */
fun gotoAccountLogin(fragmentManager: FragmentManager, callback: () -> Unit) {
    val accountDialog = LoginFragment.instance()
    accountDialog.mOnLoginListener = object : LoginFragment.OnLoginListener {
        override fun onLogin() {
            ToastUtils.showShort("登录成功！")
            callback()
        }
    }
    accountDialog.show(fragmentManager, "account-login")
}

/**
 * Registers a RequestPermission launcher and launches it immediately for the single permission.
 */
fun BaseFragment<out ViewBinding>.requestSinglePermission(permission: String, callback: () -> Unit) {
    registerForActivityResult(ActivityResultContracts.RequestPermission(), object : ActivityResultCallback<Boolean> {
        override fun onActivityResult(it: Boolean) {
            when (it) {
                true -> callback()
                else -> {
                    ToastUtils.showShort(StringUtils.getString(R.string.permission_deny))
                    // After a denial, a false rationale flag usually means the user chose not to
                    // be asked again, so only then is the settings snackbar shown, anchored to the
                    // activity's fragment container; if the activity or container is null, nothing
                    // is shown.
                    baseFragmentActivity?.takeIf {
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            it,
                            permission
                        )
                    }?.fragmentContainerView?.let { view ->
                        showPermissionSnackbar(parent = view)
                    }
                }
            }
        }
    }).launch(permission)
}

fun BaseFragment<out ViewBinding>.requestMultiPermission(
    permissions: Array<String>,
    callback: () -> Unit
) {
    registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        object : ActivityResultCallback<Map<String, Boolean>> {
            override fun onActivityResult(it: Map<String, Boolean>) {

                // Holds only the granted permission names, and comparing its size to the result
                // size decides whether everything was granted; an empty result map counts as all
                // granted, so the callback runs.
                val allGranted = it.filter { map ->
                    map.value
                }.keys.toList()
                if (allGranted.size == it.size) {
                    callback()
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.permission_deny))
                }

                // denied is every requested permission whose result was false, e.g. results
                // {CAMERA=true, RECORD_AUDIO=false} give denied = [RECORD_AUDIO].
                it.let { map ->
                    map.minus(allGranted).keys.toList()
                }.let { denied ->

                    val deniedWithRationale = baseFragmentActivity?.let { activity ->
                        denied.filter { permission ->
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, permission
                            )
                        }
                    }
                    // Permissions denied without a rationale flag are treated as never-ask-again
                    // and trigger the snackbar on rootView; a null activity makes
                    // deniedWithRationale null, so no snackbar is shown.
                    deniedWithRationale?.let { show ->
                        denied.minus(show)
                    }?.let { neverAskAgain ->
                        if (neverAskAgain.isNotEmpty()) {
                            rootView?.let { root ->
                                showPermissionSnackbar(parent = root)
                            }
                        }
                    }
                }
            }

        }
    ).launch(permissions)
}

fun BaseDialogFragment<out ViewBinding>.requestMultiPermission(
    permissions: Array<String>,
    callback: () -> Unit
) {
    // Called from a click, after the dialog is created, so the request goes through the activity's
    // registry (one entry per dialog class, replaced on each request) instead of registerForActivityResult.
    requireActivity().activityResultRegistry.register("${javaClass.name}#permissions",
        ActivityResultContracts.RequestMultiplePermissions(),
        object : ActivityResultCallback<Map<String, Boolean>> {
            override fun onActivityResult(it: Map<String, Boolean>) {

                val allGranted = it.filter { map ->
                    map.value
                }.keys.toList()
                if (allGranted.size == it.size) {
                    callback()
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.permission_deny))
                }

                // Same partition as the fragment version, but the rationale is checked against
                // ActivityUtils.getTopActivity(), which may differ from this dialog's own
                // activity.
                it.let { map ->
                    map.minus(allGranted).keys.toList()
                }.let { denied ->

                    val deniedWithRationale = ActivityUtils.getTopActivity()?.let { activity ->
                        denied.filter { permission ->
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, permission
                            )
                        }
                    }
                    // A null top activity or a null rootView suppresses the snackbar.
                    deniedWithRationale?.let { show ->
                        denied.minus(show)
                    }?.let { neverAskAgain ->
                        rootView?.let { root ->
                            if (neverAskAgain.isNotEmpty()) {
                                showPermissionSnackbar(parent = root)
                            }
                        }
                    }
                }
            }

        }
    ).launch(permissions)
}

/**
 * The top-level form taking the dialog as an argument has the same JVM signature as the extension,
 * so the JvmName keeps them apart.
 */
@JvmName("requestMultiPermissionOf") fun requestMultiPermission(dialogFragment: BaseDialogFragment<out ViewBinding>, permissions: Array<String>, callback: () -> Unit) = dialogFragment.requestMultiPermission(permissions, callback)

/**
 * Shows a snackbar on the given view whose action opens the permission settings page through
 * SettingNavigator.
 */
fun showPermissionSnackbar(parent: View) {
    SnackbarUtils.with(parent)
        .setDuration(0)
        .setMessage("申请权限被拒绝请点击")
        .setAction("设置") {
            SettingNavigator.get().jumpPermissionPage()
        }
        .show()
}

// Joda-Time相关函数
fun formatTime(date1: DateTime, date2: DateTime = getDateTimeNow()): String {
    // Checks run from years down to seconds, so the first unit with a positive whole count wins: a
    // date1 40 days before date2 yields 1 month, and 10 days yields 1 week. If date1 is after
    // date2, every count is zero or negative and the result is the negative seconds count.
    return if (Years.yearsBetween(date1, date2).years > 0) {
        // 年
        "${Years.yearsBetween(date1, date2).years}年前"
    } else if (Months.monthsBetween(date1, date2).months > 0) {
        // 月
        "${Months.monthsBetween(date1, date2).months}个月前"
    } else if (Weeks.weeksBetween(date1, date2).weeks > 0) {
        // 周
        "${Weeks.weeksBetween(date1, date2).weeks}周前"
    } else if (Days.daysBetween(date1, date2).days > 0) {
        // 天
        "${Days.daysBetween(date1, date2).days}天前"
    } else if (Hours.hoursBetween(date1, date2).hours > 0) {
        // 小时
        "${Hours.hoursBetween(date1, date2).hours}小时前"
    } else if (Minutes.minutesBetween(date1, date2).minutes > 0) {
        // 分钟
        "${Minutes.minutesBetween(date1, date2).minutes}分钟前"
    } else {
        // 秒
        "${Seconds.secondsBetween(date1, date2).seconds}秒前"
    }
}

/**
 * Relative time from this instant to the current time.
 */
fun DateTime.formatTime() = formatTime(this)

/**
 * Current time in the JVM default zone, and the default end point of formatTime.
 */
fun getDateTimeNow(): DateTime = DateTime.now().withZone(DateTimeZone.getDefault())

/**
 * The property form is recomputed on every read; its JvmName avoids a clash with the
 * getDateTimeNow function on the JVM.
 */
@get:JvmName("dateTimeNowValue") val dateTimeNow: DateTime get() = getDateTimeNow()
