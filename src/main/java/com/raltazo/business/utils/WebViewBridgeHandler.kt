/*
 * Bridges JSON commands from a web page in a WebView to native actions. The QMUI base class routes
 * each message to handleMessage, which parses it into a BridgeParameter and dispatches on its
 * action. The share command shows a toast. The membership command requests an order and shows a
 * loading dialog, then opens the pay-type sheet when the order arrives. A successful payment runs
 * the constructor's callback and posts a MemberEvent.
 */
package com.raltazo.business.utils

import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParseException
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.parse.GsonFactory
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.entity.BridgeParameter
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.event.MemberEvent
import com.raltazo.base.ui.dialog.WholeDialogHolder
import com.raltazo.business.repository.OrderRepository
import com.raltazo.business.repository.observer.SimpleObserverListener
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.order.PayTypeFragment
import com.qmuiteam.qmui.widget.webview.QMUIWebViewBridgeHandler
import org.json.JSONObject

class WebViewBridgeHandler(webView: WebView, private val actionCallback: () -> Unit = {}) : QMUIWebViewBridgeHandler(webView) {

    private val ACTION_SHARE = "showShareOptions"

    private val ACTION_PURCHASE = "joinMembership"

    override fun getSupportedCmdList(): List<String> = listOf(ACTION_SHARE, ACTION_PURCHASE)

    override fun handleMessage(message: String, callback: QMUIWebViewBridgeHandler.MessageFinishCallback) {
        // The page receives null when parsing fails, otherwise the fixed success object.
        callback.finish(handleMessage(message))
    }

    // Replies with the success object even when the message is null or the action matches neither
    // command; null comes back only on JsonParseException. The purchase request is asynchronous,
    // so this reply goes out before any order result.
    fun handleMessage(message: String?): JSONObject? {
        try {
            message?.let {
                val params: BridgeParameter = GsonFactory.instance.gson.fromJson(message, BridgeParameter::class.java)
                when (params.action) {
                    ACTION_SHARE -> {
                        handleShareParams(params)
                    }
                    ACTION_PURCHASE -> {
                        handlePurchaseParams(params)
                    }
                }
            }

            return JSONObject().apply {
                put("code", 200)
                put("message", "发送成功！")
            }

        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
        return null
    }

    private fun handleShareParams(param: BridgeParameter) {
        ToastUtils.showShort("Share Click")
    }

    private fun handlePurchaseParams(param: BridgeParameter) {
        OrderRepository().requestMemberOrder(object : SimpleObserverListener<OrderItem>() {
            override fun onStart() {
                super.onStart()
                // Skips the loading dialog if one is already showing, so a second tap does not
                // stack dialogs.
                if (!WholeDialogHolder.isDialogShowing()) {
                    WholeDialogHolder.showLoading("正在请求中...")
                }
            }

            override fun onSuccess(msg: String, result: OrderItem) {
                super.onSuccess(msg, result)
                WholeDialogHolder.hideLoading()
                showChoosePayDialog(result)
            }

            // Closes the loading dialog before the base failure handling runs.
            override fun onFailure(e: ApiException) {
                WholeDialogHolder.hideLoading()
                super.onFailure(e)
            }
        })
    }

    private fun showChoosePayDialog(order: OrderItem?) {
        // If another activity is on top, the fetched order is dropped and no pay sheet opens.
        if (ActivityUtils.getTopActivity() is CareMainActivity) {
            val activity = ActivityUtils.getTopActivity() as CareMainActivity
            // A null order passes a null order number through to the fragment.
            val fragment = PayTypeFragment.instance(order?.orderNo, 2)
            fragment.onChoosePayListener = object : PayTypeFragment.OnChoosePayListener {
                override fun onPaySuccess() {
                    // The host callback runs before the event is posted, so the embedding screen
                    // reacts first.
                    actionCallback()
                    RxBus.instance.post(MemberEvent())
                }
            }
            fragment.show(activity.supportFragmentManager, "pay-type")
        }
    }
}
