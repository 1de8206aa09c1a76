/*
 * Hosts an H5 page described by the H5Options passed through instance, which initParams reads
 * back. The options give the title, the URL to load and whether a share button appears. The
 * QMUIWebView is built in code and added to the binding's container. It then goes to
 * configWebView, the chrome client and the web client, in that order, before the URL loads, and
 * subclasses can change each step through the open hooks. Back walks the page history first, and
 * onDestroy tears the container down.
 */
package com.raltazo.business.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentWebExploreBinding
import com.qmuiteam.qmui.widget.webview.QMUIWebView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer

/**
 * H5 页面：顶部栏、加载进度与 QMUIWebView，页面由参数 "extra_option" 中的 H5Options 描述
 */
open class WebExplorerFragment : BaseFragment<FragmentWebExploreBinding>() {

    companion object {
        const val EXTRA_OPTION = "extra_option"

        fun instance(options: H5Options): WebExplorerFragment =
            WebExplorerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_OPTION, options)
                }
            }
    }

    /**
     * Null when the arguments carried no options; the title, the share button and the URL each
     * fall back to nothing then.
     */
    protected var mOptions: H5Options? = null

    /**
     * Kept for back navigation and cleared in onDestroy after the container is destroyed.
     */
    var mWebView: QMUIWebView? = null

    override fun initParams(params: Bundle) {
        mOptions = params.getParcelable(EXTRA_OPTION)
    }

    override fun initDataObserver() {
        initTopbar()
        initWebView()
    }

    private fun initTopbar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle(mOptions?.title ?: "")
        mOptions?.takeIf { it.isHaveShare }?.let { options ->
            binding.tbTopbar.addRightTextButton("分享", View.generateViewId()).setOnClickListener {
                // Passes the options to the share dialog, which is shown on the child fragment
                // manager under the "share" tag.
                UMengShareFragment.instance(options).show(childFragmentManager, "share")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView = QMUIWebView(mContext)
        mWebView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // needDispatchSafeAreaInset feeds both this call and the default QMUIWebViewClient, so a
        // subclass that overrides it changes both together.
        binding.wvWebContainer.addWebView(webView, needDispatchSafeAreaInset())
        configWebView(binding.wvWebContainer, webView)
        binding.wvWebContainer.setCustomOnScrollChangeListener { _, l, t, oldl, oldt ->
            onScrollWebContent(l, t, oldl, oldt)
        }
        webView.webChromeClient = getWebViewChromeClient()
        webView.webViewClient = getWebViewClient()
        // A null or empty URL leaves the view blank, with nothing loaded.
        mOptions?.url?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
    }

    protected open fun configWebView(webViewContainer: QMUIWebViewContainer?, webView: QMUIWebView?) {
    }

    protected open fun getWebViewChromeClient(): WebChromeClient = ExplorerWebViewChromeClient(this)

    protected open fun getWebViewClient(): QMUIWebViewClient =
        QMUIWebViewClient(needDispatchSafeAreaInset(), false)

    protected open fun onScrollWebContent(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    protected open fun needDispatchSafeAreaInset(): Boolean = false

    /**
     * Back goes through the page's own history first.
     */
    override fun onBackPressed() {
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.wvWebContainer.destroy()
        mWebView = null
        super.onDestroy()
    }

    /**
     * Loading progress on the bar under the top bar, the page's title where the options had none,
     * and a page's full-screen view (video) over the page.
     */
    open class ExplorerWebViewChromeClient(private val fragment: WebExplorerFragment) : WebChromeClient() {
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The callback can outlive the fragment's view; with no view the binding is not
            // touched and the update is dropped.
            val bar = fragment.view?.let { fragment.binding.pbLoading } ?: return
            bar.progress = newProgress
            // Worked: 40 shows the bar at 40, and 100 hides it.
            bar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // A title given in the options wins; the page's title fills in only when the options
            // had none, and only while the view exists.
            if (fragment.mOptions?.title.isNullOrEmpty() && fragment.view != null) {
                fragment.binding.tbTopbar.setTitle(title ?: "")
            }
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            val root = fragment.view as? ViewGroup ?: return
            // A view still shown from an earlier call is removed first, so at most one full-screen
            // view sits on the root.
            customView?.let { root.removeView(it) }
            customView = view
            customViewCallback = callback
            root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        override fun onHideCustomView() {
            customView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            customView = null
            // The page is told the view is gone after it is removed, and then the callback is
            // dropped, so a second hide does nothing more.
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        }
    }
}
