/*
 * Runs a bottom-anchored dialog for editing a name. instance() stores the current name in the
 * arguments, initParams reads it back, and initDataObserver prefills the field and opens the
 * keyboard. Saving passes a non-empty name to the listener and then dismisses. The prefill depends
 * on initParams having run before initDataObserver.
 */
package com.raltazo.business.ui.mine

import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentEditNameBinding
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

class EditNameFragment : BaseDialogFragment<FragmentEditNameBinding>() {

    companion object {
        val KEY_NAME = "name"

        /**
         * A null name is stored as is, so userName stays null and the field starts empty.
         */
        fun instance(name: String?) = EditNameFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_NAME, name)
            }
        }
    }

    var editNameListener: OnEditNameListener? = null

    var userName: String? = null

    override fun initParams(bundle: Bundle) {
        userName = bundle.getString(KEY_NAME)
    }

    override fun initDataObserver() {
        binding.rlEditName.setRadius(QMUIDisplayHelper.dp2px(mContext, 16), 3)

        userName?.let {
            binding.edtName.setText(it)
            // Places the cursor after the last character; for example, "abcd" puts the selection
            // at 4.
            binding.edtName.setSelection(it.length)
        }

        binding.btnSave.setOnClickListener {
            binding.edtName.text.toString().also { name ->
                if (name.isEmpty()) {
                    ToastUtils.showShort(resources.getString(R.string.toast_name_require))
                } else {
                    editNameListener?.onEditName(name)
                    dismiss()
                }
            }
        }
        // Closing reports nothing to the listener.
        binding.ibClose.setOnClickListener { dismiss() }
        QMUIKeyboardHelper.showKeyboard(binding.edtName, 300)
    }

    /**
     * Outside taps are ignored, so only the close button or a successful save ends the dialog.
     */
    override fun isCanceledOnTouchOutside() = false

    override fun dialogGravity() = Gravity.BOTTOM

    interface OnEditNameListener {
        fun onEditName(name: String)
    }
}
