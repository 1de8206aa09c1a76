/*
 * Shows a course summary given as an HTML fragment in a web view. The fragment is placed into a
 * fixed page template whose styles stretch images and videos to full width, and the page is loaded
 * once the view is ready.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import android.view.View
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentCourseSummaryBinding

/**
 * 课程简介
 */
class CourseSummaryFragment : BaseFragment<FragmentCourseSummaryBinding>() {

    companion object {
        private const val KEY_SUMMARY = "summary"

        fun instance(summary: String?): CourseSummaryFragment {
            return CourseSummaryFragment().apply {
                summary?.let {
                    arguments = Bundle().apply {
                        putString(KEY_SUMMARY, it)
                    }
                }
            }
        }
    }

    /**
     * The {html} marker is where the summary goes. The viewport meta turns off user zoom.
     */
    private val htmlTemplate = """
        <!DOCTYPE html>
        <html>
            <head>
                <meta content="text/html; charset=utf-8" http-equiv="content-type">
                <meta name="viewport"
                      content="width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0,viewport-fit=cover">
                <style>
                    img,video {
                        width: 100% !important; height:auto;
                    }
                </style>
            </head>
            <body>
                {html}
            </body>
        </html>
    """.trimIndent()

    private var htmlData: String? = null

    override fun initParams(bundle: Bundle) {
        htmlData = bundle.getString(KEY_SUMMARY)
    }

    override fun initDataObserver() {
        initWebView()
    }

    private fun initWebView() {
        binding.wvNestedWeb.requestFocus(View.FOCUS_DOWN)
        htmlData?.let {
            // The base URL and history URL are both null. If the summary is null, nothing is
            // loaded and the view stays blank.
            binding.wvNestedWeb.loadDataWithBaseURL(
                null,
                htmlTemplate.replace("{html}", it),
                "text/html",
                "utf-8",
                null
            )
        }
    }
}
