/*
 * Wraps the Umeng SDKs behind static calls: configUmengSdk starts analytics, the share API and
 * push, and configThirdPlatformAppId registers WeChat, QQ and Weibo credentials for the auth and
 * share calls. Once push registration succeeds, the stored user's id is bound as a push alias.
 * Auth calls take an Activity but reach UMShareAPI through the application context. The share
 * methods build a web, image or mini-program media object and send it from whichever activity is
 * currently on top.
 */
package com.raltazo.base.feature.umeng

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.blankj.utilcode.util.ActivityUtils
import com.raltazo.base.BaseApplication
import com.raltazo.base.io.storage.MMKVPreference
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import timber.log.Timber

/**
 * @description: 友盟分享
 */
class UMengShare {

    companion object {

        var wxAuthListener: SimpleUMAuthListener? = null

        /**
         * Runs UMConfigure.init first, then applies the share config, then starts Umeng push and
         * finally the vendor channels; the vendor registrars run right away, because register only
         * starts a callback and does not wait for its result.
         */
        fun configUmengSdk(context: Context) {
            UMConfigure.init(
                context,
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_APP_KEY"
            )
            val umShareConfig = UMShareConfig()
            // Applied through setShareConfig below, so it affects the getPlatformInfo calls that
            // thirdAuth makes.
            umShareConfig.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(context).setShareConfig(umShareConfig)
            initUmengPush(context)
            initThirdPush(context)
        }

        private fun initUmengPush(context: Context) {
            val pushAgent = PushAgent.getInstance(context)
            pushAgent.register(object : IUmengRegisterCallback {
                // The alias is bound only after a device token exists; if no user is stored at
                // this point, addPushAlias does nothing and needs another call once a user is
                // stored.
                override fun onSuccess(deviceToken: String) {
                    Timber.i("注册成功：deviceToken：-------->  $deviceToken")
                    addPushAlias()
                }

                // Failure is only logged; no alias is bound and registration is not retried here.
                override fun onFailure(s: String, s1: String) {
                    Timber.e("注册失败：-------->  s:$s,s1:$s1")
                }
            })
        }

        fun addPushAlias() {
            // A null user means nobody is stored in MMKV, so no alias is added.
            val mUser = MMKVPreference.instance.user
            if (mUser != null) {
                val applicationContext = BaseApplication.instance().applicationContext
                PushAgent.getInstance(applicationContext)
                    .addAlias(mUser.id, "userId", object : UTrack.ICallBack {
                        override fun onMessage(success: Boolean, message: String?) {
                            Timber.i("addAlias：---> $success, message=$message")
                        }
                    })
            }
        }

        /**
         * Vendor channels are registered on top of Umeng push. Huawei's registrar takes an
         * Application.
         */
        private fun initThirdPush(context: Context) {
            // Xiaomi and Vivo use the context passed to configUmengSdk.
            MiPushRegistar.register(
                context,
                "YOUR_MI_PUSH_APP_ID",
                "YOUR_MI_PUSH_APP_KEY"
            ) // 初始化小米辅助推送。
            VivoRegister.register(context)// VIVO 推送
            HuaWeiRegister.register(BaseApplication.instance())
        }

        /**
         * 各个平台的配置，建议放在application中，只配置母包所需要的即可
         */
        fun configThirdPlatformAppId() {
            //微信
            PlatformConfig.setWeixin(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET"
            )
            //QQ
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
            PlatformConfig.setQQFileProvider("com.three65hzh.healthcare.fileprovider")
            //新浪微博
            PlatformConfig.setSinaWeibo(
                "YOUR_SINA_APP_KEY",
                "YOUR_SINA_APP_SECRET",
                "http://sns.whalecloud.com"
            )
        }

        /**
         * 如果中间是activity跳转的，这个必须在相应的activity中写,fragment里调用会找不到当前页面,还需在调用auth的activity里的onActivityResult写
         *  UMShareApi.get(Activity).onActivityResult(requestCode, resultCode, data)
         */
        fun thirdAuth(
            activity: Activity,
            platform: SHARE_MEDIA,
            umAuthListener: SimpleUMAuthListener?
        ) {
            // UMShareAPI is fetched with the application context, while the activity passed in is
            // the one getPlatformInfo uses to run the platform login; the listener may be null.
            val applicationContext = BaseApplication.instance().applicationContext
            UMShareAPI.get(applicationContext).getPlatformInfo(activity, platform, umAuthListener)
        }

        /**
         * 关于删除授权，必须要删除第三方客户端授权。要监听删除授权情况，必须要删除第三方客户端授权
         */
        fun deleteThirdAuth(
            activity: Activity,
            platform: SHARE_MEDIA,
            umAuthListener: SimpleUMAuthListener
        ) {
            // Same pattern as thirdAuth, but removes the platform's authorization; here the
            // listener cannot be null.
            val applicationContext = BaseApplication.instance().applicationContext
            UMShareAPI.get(applicationContext).deleteOauth(activity, platform, umAuthListener)
        }

        /**
         * Lets an activity forward its own onActivityResult here instead of calling UMShareAPI
         * directly.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val applicationContext = BaseApplication.instance().applicationContext
            UMShareAPI.get(applicationContext).onActivityResult(requestCode, resultCode, data)
        }

        /**
         * Reports whether the platform's client app is installed.
         */
        fun isInstall(activity: Activity, platform: SHARE_MEDIA): Boolean {
            val applicationContext = BaseApplication.instance().applicationContext
            return UMShareAPI.get(applicationContext).isInstall(activity, platform)
        }

        fun release() {
            val applicationContext = BaseApplication.instance().applicationContext
            // Releases what the shared UMShareAPI instance holds.
            UMShareAPI.get(applicationContext).release()
        }

        /**
         * 分享链接
         */
        fun shareLink(
            platform: SHARE_MEDIA, title: String,
            content: String, shareUrl: String, thumbRes: Int,
            umShareListener: SimpleUMShareListener? = object : SimpleUMShareListener() {}
        ) {
            // No activity is passed in, so the current top activity is used; if there is none,
            // nothing is shared and the listener is never called. The default listener is a new
            // SimpleUMShareListener, so success and error toasts appear unless the caller passes
            // null or its own listener.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                // thumbRes is a drawable resource id used for the link's thumbnail, while the page
                // itself is shareUrl.
                val umImage = UMImage(topActivity, thumbRes)
                val web = UMWeb(shareUrl)
                web.setTitle(title) //标题
                web.setThumb(umImage) //缩略图
                web.setDescription(content) //描述
                ShareAction(topActivity).withMedia(web).setPlatform(platform).setCallback(
                    umShareListener
                ).share()
            }
        }

        /**
         * 分享图片
         */
        fun shareImage(
            platform: SHARE_MEDIA,
            bitmap: Bitmap,
            thumbRes: Int,
            umShareListener: SimpleUMShareListener? = object : SimpleUMShareListener() {}
        ) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                // The bitmap is the image that gets shared, and thumbRes supplies only its
                // thumbnail.
                val umImage = UMImage(topActivity, bitmap)
                umImage.setThumb(UMImage(topActivity, thumbRes))
                umImage.compressStyle = UMImage.CompressStyle.SCALE //大小压缩
                ShareAction(topActivity).withMedia(umImage).setPlatform(platform).setCallback(
                    umShareListener
                ).share()
            }
        }

        /**
         * 微信小程序
         */
        fun shareWxMin(
            title: String, content: String, shareUrl: String, minPath: String,
            thumbRes: Int, umShareListener: SimpleUMShareListener? = object : SimpleUMShareListener() {}
        ) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                val umMin = UMMin(shareUrl) //兼容低版本的网页链接
                umMin.setThumb(UMImage(topActivity, thumbRes)) //小程序消息封面图片
                umMin.title = title //小程序消息title
                umMin.description = content //小程序消息描述
                umMin.path = minPath //小程序页面路径
                // The mini-program id is fixed, so every call opens the same mini program and only
                // minPath chooses the page.
                umMin.userName = "YOUR_WX_MINI_PROGRAM_ID" //小程序原始id,在微信平台查询
                // The share always goes to WeChat because this method has no platform parameter.
                ShareAction(topActivity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(
                    umShareListener
                ).share()
            }
        }
    }
}
