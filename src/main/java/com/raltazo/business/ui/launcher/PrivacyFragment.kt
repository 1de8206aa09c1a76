/*
 * Shows a consent dialog that neither back press nor an outside tap can close. In its description
 * text, every occurrence of either document title becomes a touchable span, and tapping one hands
 * the listener a web page fragment to open. The two buttons report agree or decline through the
 * same listener and then dismiss. While the listener is null, button taps still dismiss the dialog
 * but report nothing, and span taps do nothing.
 */
package com.raltazo.business.ui.launcher

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentPrivacyBinding
import com.raltazo.business.ui.home.WebExplorerFragment
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.span.QMUITouchableSpan

class PrivacyFragment : BaseDialogFragment<FragmentPrivacyBinding>() {

    companion object {

        fun instance() = PrivacyFragment()
    }

    var privacyListener: OnPrivacyAgreeListener? = null

    override fun initDataObserver() {
        // Together with isCanceledOnTouchOutside returning false, only the two buttons can close
        // the dialog.
        dialog?.setCancelable(false)
        binding.tvSpanPrivacy.setMovementMethodDefault()
        binding.tvSpanPrivacy.text = generateSp(resources.getString(R.string.privacy_description))

        binding.btnAgree.setOnClickListener {
            privacyListener?.onPrivacyAgree(true)
            dismiss()
        }

        binding.tvNoAgree.setOnClickListener {
            // Declining also dismisses, so the host alone decides what a refusal leads to.
            privacyListener?.onPrivacyAgree(false)
            dismiss()
        }
    }

    /**
     * Each loop restarts its search just past the previous match, so every occurrence gets its own
     * span. For example, an agreement title found at index 10 is spanned over 10 until 18, and the
     * next search starts at 18.
     */
    private fun generateSp(text: String): SpannableString {
        return SpannableString(text).also { sp ->
            // make every occurrence of each document title clickable
            var agreementStart = 0
            while (true) {
                val index = text.indexOf("《用户服务协议》", agreementStart)
                // indexOf gives -1 once no further match exists; a text without the title gets no
                // span from this loop.
                if (index <= -1) break
                // 8 is the agreement title's length including both brackets, so the span ends
                // right after the closing bracket.
                agreementStart = index + 8
                // Text is blue, and darker blue while pressed; the background stays transparent in
                // both states.
                sp.setSpan(object : QMUITouchableSpan(
                    ContextCompat.getColor(mContext, R.color.color_blue),
                    ContextCompat.getColor(mContext, R.color.color_blue_press),
                    ContextCompat.getColor(mContext, R.color.qmui_config_color_transparent),
                    ContextCompat.getColor(mContext, R.color.qmui_config_color_transparent)
                ) {
                    override fun onSpanClick(widget: View) {
                        // Each tap builds a new web fragment and leaves navigation to the
                        // listener; the dialog stays open.
                        privacyListener?.onStartFragment(WebExplorerFragment.instance(H5Options.buildUserAgreement()))
                    }
                }, index, agreementStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            var privacyStart = 0
            while (true) {
                val index = text.indexOf("《隐私政策》", privacyStart)
                if (index <= -1) break
                // 6 is the privacy title's length including its brackets.
                privacyStart = index + 6
                sp.setSpan(object : QMUITouchableSpan(
                    ContextCompat.getColor(mContext, R.color.color_blue),
                    ContextCompat.getColor(mContext, R.color.color_blue_press),
                    ContextCompat.getColor(mContext, R.color.qmui_config_color_transparent),
                    ContextCompat.getColor(mContext, R.color.qmui_config_color_transparent)
                ) {
                    override fun onSpanClick(widget: View) {
                        privacyListener?.onStartFragment(WebExplorerFragment.instance(H5Options.buildUserPrivacy()))
                    }
                }, index, privacyStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun initParams(bundle: Bundle) {}

    /**
     * onPrivacyAgree fires once per dialog from whichever button is tapped, while onStartFragment
     * can fire any number of times from span taps.
     */
    interface OnPrivacyAgreeListener {
        fun onPrivacyAgree(isAgree: Boolean)
        fun onStartFragment(fragment: QMUIFragment)
    }

    override fun isCanceledOnTouchOutside() = false
}
