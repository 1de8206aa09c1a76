package com.raltazo.business.manager

import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.arch.scheme.QMUISchemeHandler
import com.qmuiteam.qmui.arch.scheme.QMUISchemeParamValueDecoder

// 约定 scheme 管理类
class ICareSchemeManager private constructor() {

    companion object {
        private var instance: ICareSchemeManager? = null
        fun get(): ICareSchemeManager {
            if (instance == null) {
                instance = ICareSchemeManager()
            }
            return instance!!
        }
    }

    // 协议 scheme
    val SCHEME_PREFIX = "healthcare://"

    // 协议处理执行器
    private val mSchemeHandler = QMUISchemeHandler.Builder(SCHEME_PREFIX)
        .blockSameSchemeTimeout(1000)
        .addInterpolator { _, _, _, _, origin ->
            // 将原始地址回显到 Toast，不拦截，交给后面的步骤处理
            ToastUtils.showShort(origin)
            false
        }
        .addInterpolator(QMUISchemeParamValueDecoder())
        .build()

    /**
     * 协议执行处理
     */
    fun handle(scheme: String): Boolean {
        // Passes the handler's result straight through, so this returns true only when QMUI
        // handled the scheme.
        return if (!mSchemeHandler.handle(scheme)) {
            false
        } else true
    }
}
