/*
 * Gives QMUI pages a shared base: each subclass names a ViewBinding type, and onCreateView
 * inflates it through reflection, passes any arguments to initParams, then calls initDataObserver.
 * The binding lives in _binding from onCreateView until onDestroy clears it, so binding throws
 * outside that window while rootView returns null. Loading tips, confirm and alert dialogs, and
 * fragment creation by class are shared helpers, and swipe-back and translucent behaviour are
 * fixed for every subclass.
 */
package com.raltazo.base.ui.arch

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.raltazo.base.R
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : QMUIFragment() {
    private var _binding: VB? = null
    /**
     * Set in onAttach, so reading it before attachment throws because it is lateinit.
     */
    lateinit var mContext: Context
    /**
     * Exposes mContext to Java callers as context().
     */
    @JvmName("context") fun getMContext() = mContext
    private var loading: QMUITipDialog? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    protected val BOTTOM_TRANSITION_CONFIG: TransitionConfig =
        TransitionConfig(R.anim.slide_in_bottom, R.anim.slide_still, R.anim.slide_still, R.anim.slide_out_bottom)
    /**
     * This throws outside the window from onCreateView to onDestroy. Use rootView for a
     * nullable read.
     */
    val binding: VB get() = _binding!!

    abstract fun initDataObserver()

    override fun onCreateView(): View {
        // Inflation comes first so initParams and initDataObserver can already use binding.
        _binding = invokeBinding()
        // initParams is skipped entirely when the fragment has no arguments.
        arguments?.apply {
            initParams(this)
        }
        initDataObserver()
        return _binding!!.root
    }

    // Inflates the binding class given as the generic type argument through its static inflate(LayoutInflater)
    private fun invokeBinding(): VB {
        // The nearest parameterized superclass names VB, so a subclass of a page (e.g.
        // WebBridgeFragment of WebExplorerFragment) inflates the binding its parent declares.
        var superclass = javaClass.genericSuperclass
        while (superclass !is ParameterizedType) superclass = (superclass as Class<*>).genericSuperclass
        val type = superclass.actualTypeArguments[0]
        // The cast holds only when the type argument is a concrete class, not a type variable.
        val aClass = type as Class<VB>
        val method = aClass.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static, so the receiver is null; with no parent passed, the root is returned
        // unattached.
        return method.invoke(null, layoutInflater) as VB
    }

    abstract fun initParams(params: Bundle)

    override fun onDestroy() {
        super.onDestroy()
        // After this, rootView yields null and binding throws.
        _binding = null
    }


    override fun translucentFull(): Boolean {
        return false
    }

    open fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    /**
     * Matches Build.DEVICE case-insensitively against a fixed list; the last two entries also
     * require a matching Build.MANUFACTURER, and && binding tighter than || keeps each such pair
     * grouped.
     */
    fun isStrangePhone(): Boolean {
        return "mx5".equals(Build.DEVICE, ignoreCase = true)
                || "Redmi Note2".equals(Build.DEVICE, ignoreCase = true)
                || "Z00A_1".equals(Build.DEVICE, ignoreCase = true)
                || "hwH60-L02".equals(Build.DEVICE, ignoreCase = true)
                || "hermes".equals(Build.DEVICE, ignoreCase = true)
                || ("V4".equals(Build.DEVICE, ignoreCase = true) && "Meitu".equals(Build.MANUFACTURER, ignoreCase = true))
                || "m1metal".equals(Build.DEVICE, ignoreCase = true) && "Meizu".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    override fun getDragDirection(
        swipeBackLayout: SwipeBackLayout,
        viewMoveAction: SwipeBackLayout.ViewMoveAction,
        downX: Float,
        downY: Float,
        dx: Float,
        dy: Float,
        slopTouch: Float
    ): Int {
        // Returns the same value for every gesture, whatever the touch coordinates.
        return 0
    }

    fun showLoading(loadMsg: String) {
        // A dialog still showing is dismissed before it is replaced, so hideLoading reaches the
        // only one.
        hideLoading()
        // Built from the fragment's context rather than mContext.
        loading = QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(loadMsg)
            .create()
        loading?.show()
    }

    fun hideLoading() {
        // Dismisses only a showing dialog and keeps the reference, which the next showLoading
        // replaces.
        if (loading?.isShowing == true) {
            loading?.dismiss()
        }
    }

    fun showConfirmDialog(title: String, msg: String, confirmAction: () -> Unit) {
        // Passing null labels makes the full overload fall back to its default button texts.
        showConfirmDialog(title, msg, null, null, cancelAction = {
        }, confirmAction = confirmAction)
    }

    fun showConfirmDialog(
        title: String, msg: String,
        negativeTxt: String? = null, positiveTxt: String? = null,
        cancelAction: () -> Unit = {},
        confirmAction: () -> Unit
    ) {
        QMUIDialog.MessageDialogBuilder(mContext)
            .setTitle(title)
            .setMessage(msg)
            .addAction(negativeTxt ?: "取消") { dialog, index ->
                dialog.dismiss()
                cancelAction()
            }
            .addAction(0, positiveTxt ?: "确定", QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, index ->
                dialog.dismiss()
                confirmAction()
            }
            .setCanceledOnTouchOutside(false)
            .create(R.style.QMUI_Dialog).show()
    }

    fun showAlertDialog(title: String, msg: String, confirmAction: () -> Unit = {}) {
        QMUIDialog.MessageDialogBuilder(mContext)
            .setTitle(title)
            .setMessage(msg)
            .addAction(0,"确定", QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                dialog.dismiss()
                confirmAction()
            }
            .setCanceledOnTouchOutside(false)
            .create(R.style.QMUI_Dialog).show()
    }

    protected fun instantiationFragment(cls: Class<out QMUIFragment>, arguments: Bundle?): QMUIFragment? {
        try {
            // Needs an accessible no-argument constructor; an exception thrown by the constructor
            // itself is not caught here.
            val fragment = cls.newInstance()
            if (arguments != null) {
                // With null arguments the new fragment keeps none, so its initParams will not run.
                fragment.arguments = arguments
            }
            return fragment
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
        // Reached only after an access or instantiation failure has been printed.
        return null
    }

    val rootView get() = _binding?.root
}
