/*
 * Keeps one loading-dialog reference and one alert reference in a process-wide object. It builds
 * both with QMUI on the activity at the top of the stack.
 */
package com.raltazo.base.ui.dialog

import android.app.Dialog
import com.blankj.utilcode.util.ActivityUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.raltazo.base.R

/**
 * App-wide loading and alert dialogs, shown on the top activity for code that has no context.
 * With no activity on top nothing is shown.
 */
object WholeDialogHolder {
    private var loading: Dialog? = null
    private var alert: Dialog? = null

    /**
     * True while either stored dialog is on screen; a null reference counts as not showing.
     */
    fun isDialogShowing() = loading?.isShowing == true || alert?.isShowing == true

    fun showLoading(msg: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // A loading dialog already showing is dismissed first, so repeated calls replace it
        // instead of stacking.
        hideLoading()
        loading = QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(msg)
            .create()
            .also { it.show() }
    }

    fun hideLoading() {
        // The reference is dropped even when the dialog is no longer showing, so one closed
        // another way is not kept.
        if (loading?.isShowing == true) loading?.dismiss()
        loading = null
    }

    fun showAlertDialog(title: String, msg: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // The field is overwritten, so isDialogShowing follows the latest alert. Touching outside
        // does not cancel it; its positive action dismisses it.
        alert = QMUIDialog.MessageDialogBuilder(activity)
            .setTitle(title)
            .setMessage(msg)
            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                dialog.dismiss()
            }
            .setCanceledOnTouchOutside(false)
            .create(R.style.QMUI_Dialog)
            .also { it.show() }
    }
}
