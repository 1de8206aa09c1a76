/*
 * Hosts a view binding inside a material bottom sheet dialog. onCreateView inflates the binding by
 * reflection, hands any arguments to initParams and calls initDataObserver. onStart then
 * configures the dialog, sizes the sheet container to the binding root and expands it. The sheet
 * behavior found in onStart is kept so that hideDialog and subclasses can drive the sheet state
 * later.
 */
package com.raltazo.base.ui.arch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raltazo.base.R
import java.lang.reflect.ParameterizedType

abstract class BaseBottomFragment<VB: ViewBinding> : BottomSheetDialogFragment() {
    private var _binding: VB? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private lateinit var fragmentDialog: BottomSheetDialog
    protected open fun isCanceledOnTouchOutside():Boolean{
        return false
    }

    lateinit var mContext: Context

    /**
     * Throws until onCreateView has assigned the binding.
     */
    val binding: VB
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    //Fragment适配ViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = invokeBinding()
        // initParams runs only when arguments were set, and it runs before initDataObserver, so
        // observers can rely on parameters that have already been read.
        arguments?.let {
            initParams(it)
        }
        initDataObserver()
        return binding.root
    }

    //反射获取ViewBinding
    private fun invokeBinding():VB{
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<Any>
        val inflate = type.getMethod("inflate",LayoutInflater::class.java)
        return inflate.invoke(null,layoutInflater) as VB
    }

    //设置弹窗位置
    override fun onStart() {
        super.onStart()
        fragmentDialog = dialog as BottomSheetDialog
        fragmentDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())//touch the outside of this window
        fragmentDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)//默认隐藏软键盘
        val bottomSheetInternal = fragmentDialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            // Posted to the binding root so the height is read after a layout pass; before the
            // view is measured, measuredHeight is 0.
            binding.root.post {
                val layoutParams = bottomSheetInternal.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.height = getHeight()
            }
            behavior = BottomSheetBehavior.from(bottomSheetInternal)
            // Runs on every onStart, so the sheet is expanded again each time the dialog becomes
            // visible.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    open fun getBehavior(): BottomSheetBehavior<FrameLayout>? {
        return behavior
    }

    private fun getHeight(): Int {
        return binding.root.measuredHeight
    }

    /**
     * fragmentDialog is only assigned in onStart, so reading this earlier throws.
     */
    val isShowing:Boolean get() = fragmentDialog.isShowing

    fun hideDialog(){
        // Does nothing when the sheet container was not found or onStart has not run yet, because
        // behavior is then null.
        getBehavior()?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    abstract fun initParams(args: Bundle)

    abstract fun initDataObserver()

}
