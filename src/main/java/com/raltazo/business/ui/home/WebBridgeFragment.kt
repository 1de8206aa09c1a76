/*
 * Hosts a web page inside the shared web explorer screen and lets the page talk back to the app
 * through a JS bridge. The factories pack the page into H5Options under EXTRA_OPTION, and the
 * overridden hooks supply the web view's clients. Links are offered first to ICareSchemeManager,
 * and only unclaimed ones load normally. The top bar starts see-through and fades in as the
 * content scrolls.
 */
package com.raltazo.business.ui.home

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.business.manager.ICareSchemeManager
import com.raltazo.business.utils.WebViewBridgeHandler
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.webview.QMUIBridgeWebViewClient
import com.qmuiteam.qmui.widget.webview.QMUIWebView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer

class WebBridgeFragment : WebExplorerFragment() {

    companion object {
        /**
         * Builds the options with H5Options.customWeb, so callers pass only an id, a title and a
         * URL; id defaults to the empty string.
         */
        fun instance(title: String, url: String, id: String = ""): WebBridgeFragment =
            WebBridgeFragment().apply {
                arguments = Bundle().apply {
                    // 加载自定义页面
                    putParcelable(
                        EXTRA_OPTION,
                        H5Options.customWeb(id, title, url)
                    )
                }
            }

        fun instance(options: H5Options): WebBridgeFragment =
            WebBridgeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_OPTION, options)
                }
            }
    }

    override fun configWebView(webViewContainer: QMUIWebViewContainer?, webView: QMUIWebView?) {
        webView?.let {
            it.setCallback(object : QMUIWebView.Callback {
                override fun onSureNotSupportChangeCssEnv() {

                }
            })
        }
    }

    /**
     * Keeps the parent's chrome behaviour and only adds the top-bar change once super has shown
     * the full-screen view.
     */
    override fun getWebViewChromeClient(): WebChromeClient {
        return object : WebExplorerFragment.ExplorerWebViewChromeClient(this) {
            override fun onShowCustomView(
                view: View,
                callback: WebChromeClient.CustomViewCallback
            ) {
                super.onShowCustomView(view, callback)
                binding.tbTopbar.setBackgroundAlpha(0)
            }
        }
    }

    /**
     * mWebView must already be set when this is called, because the !! throws otherwise. The
     * bridge handler's callback pops this fragment off the back stack.
     */
    override fun getWebViewClient(): QMUIWebViewClient {
        val jsBridgeHandler = WebViewBridgeHandler(mWebView!!) {
            popBackStack()
        }
        return object :
            QMUIBridgeWebViewClient(needDispatchSafeAreaInset(), false, jsBridgeHandler) {

            override fun onShouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // A true return stops the WebView from loading the URL, because the scheme manager
                // has taken it.
                return if (ICareSchemeManager.get()
                        .handle(request.url.toString())
                ) true else super.onShouldOverrideUrlLoading(view, request)
            }

            /**
             * This String overload runs the same check as the request-based one, so both callback
             * paths route URLs the same way.
             */
            override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (ICareSchemeManager.get().handle(url)) true
                else super.onShouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(
                webView: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error aborts the load; super is not called, so the parent gets
                // no say.
                handler?.cancel() //拒绝无效证书
            }

        }
    }

    override fun onScrollWebContent(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        // Only the vertical offset t is used, so the bar's alpha follows the scroll position over
        // the range 0 to 20dp.
        binding.tbTopbar.computeAndSetBackgroundAlpha(
            t, 0, QMUIDisplayHelper.dp2px(mContext, 20)
        )
    }

    override fun needDispatchSafeAreaInset(): Boolean {
        return false
    }
}
