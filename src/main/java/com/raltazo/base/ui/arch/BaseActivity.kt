/*
 * Inflates each subclass's view binding by reflection from its type argument, makes the binding
 * root the content view in onCreate, and only then calls initDataObserver, so observers can
 * already use binding.
 */
package com.raltazo.base.ui.arch

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.arch.QMUIActivity
import com.qmuiteam.qmui.arch.SwipeBackLayout
import java.lang.reflect.ParameterizedType

//Activity基类
abstract class BaseActivity<VB : ViewBinding> : QMUIActivity(){
    lateinit var binding : VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = invokeBinding()
        setContentView(binding.root)
        initDataObserver()
    }

    //反射获取ViewBinding
    private fun invokeBinding():VB{
        // Reads the type argument of the direct superclass, so the runtime class must itself
        // extend BaseActivity with a concrete binding class, or the cast fails; the binding's
        // static inflate(LayoutInflater) is then invoked with a null receiver.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<Any>
        val inflate = type.getMethod("inflate",LayoutInflater::class.java)
        return inflate.invoke(null,layoutInflater) as VB
    }

    override fun translucentFull(): Boolean {
        return false
    }

    abstract fun initDataObserver()

    //禁用右滑关闭
    override fun getDragDirection(
        swipeBackLayout: SwipeBackLayout,
        viewMoveAction: SwipeBackLayout.ViewMoveAction,
        downX: Float,
        downY: Float,
        dx: Float,
        dy: Float,
        slopTouch: Float
    ): Int {
        return 0
    }

}
