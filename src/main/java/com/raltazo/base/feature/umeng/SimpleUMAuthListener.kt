/*
 * Base auth listener that ignores start, completion and cancel, and shows the error's message as a
 * short toast; subclasses override only the callbacks they need.
 */
package com.raltazo.base.feature.umeng

import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

open class SimpleUMAuthListener : UMAuthListener {

    override fun onStart(platform: SHARE_MEDIA) {
    }

    override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {

    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
    }

    override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable) {
        ToastUtils.showShort(throwable.message)
    }
}
