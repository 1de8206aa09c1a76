/*
 * Builds a plain dialog fragment around a view binding that is inflated by reflection. onCreate
 * passes arguments to initParams, onCreateView inflates the binding and calls initDataObserver,
 * and onStart restyles the dialog window with the subclass's gravity, a transparent background and
 * full width. It also holds one loading tip dialog at a time, which each showLoading call
 * replaces.
 */
package com.raltazo.base.ui.arch

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VB: ViewBinding> : DialogFragment(){
    private var _binding:VB? = null

    val binding:VB
        get() = _binding!!

    lateinit var mContext: Context

    abstract fun isCanceledOnTouchOutside(): Boolean

    open fun dialogGravity() = Gravity.CENTER

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    abstract fun initDataObserver()

    /**
     * onCreate calls this only when arguments exist.
     */
    abstract fun initParams(bundle: Bundle)

    /**
     * Gives null-safe access to the view, unlike binding, which throws until onCreateView has run.
     */
    val rootView: View?
        get() = _binding?.root

    override fun onStart() {
        super.onStart()
        with(dialog) {
            this?.window?.apply {
                // Width and height fall back to 0 when the window has no attributes; the width is
                // then overridden to MATCH_PARENT below.
                setLayout(attributes?.width ?: 0, attributes?.height ?: 0)
                attributes.apply {
                    gravity = dialogGravity()
                }.also { att ->
                    setBackgroundDrawable(ColorDrawable(0))
                    att.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Reassigning attributes is what applies the changed gravity and width to the
                    // window.
                    attributes = att
                }
            }
            this?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so initParams must not touch binding.
        arguments?.let {
            initParams(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = invokeBinding()
        initDataObserver()
        return _binding!!.root
    }

    private fun invokeBinding():VB{
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<Any>
        val inflate = type.getMethod("inflate",LayoutInflater::class.java)
        return inflate.invoke(null,layoutInflater) as VB
    }

    private var loadDialog: QMUITipDialog? = null

    //显示loading
    protected fun showLoading(loadMsg: String) {
        // Dismisses any loading tip that is still showing before its reference is replaced by the
        // new one.
        hideLoading()
        loadDialog = QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(loadMsg)
            .create()
        loadDialog?.show()
    }

    //隐藏loading
    protected fun hideLoading() {
        if (null != loadDialog && loadDialog!!.isShowing) loadDialog!!.dismiss()
    }
}
