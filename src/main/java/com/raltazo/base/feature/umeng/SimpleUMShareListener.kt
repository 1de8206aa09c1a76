/*
 * Base share listener that toasts a success message when a share reports a result and toasts the
 * error's message on failure, leaving start and cancel empty.
 */
package com.raltazo.base.feature.umeng

import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

open class SimpleUMShareListener : UMShareListener{
    override fun onResult(platform: SHARE_MEDIA) {
        ToastUtils.showShort("分享成功！")
    }

    override fun onStart(platform: SHARE_MEDIA) {
    }

    override fun onCancel(platform: SHARE_MEDIA) {
    }

    override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
        ToastUtils.showShort(throwable.message)
    }
}
