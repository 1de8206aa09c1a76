/*
 * Wires an AliyunVodPlayerView into a course screen: it registers the player's callbacks, applies
 * the global player config, and plays course nodes chosen by chapter and section index. It also
 * reports study time through OnVideoPlayListener, both on a repeating timer and whenever playback
 * moves to another node. After a completion it advances to the next node, checking play permission
 * or try-watch access. When credentials expire or a retry is asked for, it rebuilds STS, AUTH or
 * MPS sources from GlobalPlayerConfig. The host must forward its lifecycle calls (onResume,
 * onStop, onConfigurationChanged, onWindowFocusChanged, onKeyDown, onDestroy) so that layout,
 * immersive flags, popups and the timer stay in step with the screen.
 */
package com.raltazo.business.utils

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.aliyun.player.IPlayer
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.alivcplayer.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayer.theme.Theme
import com.aliyun.player.alivcplayer.util.TimeFormater
import com.aliyun.player.alivcplayer.util.VidStsUtil
import com.aliyun.player.alivcplayer.view.choice.AlivcShowMoreDialog
import com.aliyun.player.alivcplayer.view.gesturedialog.BrightnessDialog
import com.aliyun.player.alivcplayer.view.more.ScreenCostView
import com.aliyun.player.alivcplayer.view.tipsview.OnTipsViewBackClickListener
import com.aliyun.player.alivcplayer.view.tipsview.TipsView
import com.aliyun.player.alivcplayer.widget.AliyunVodPlayerView
import com.aliyun.player.aliyunplayerbase.bean.AliyunMps
import com.aliyun.player.aliyunplayerbase.bean.AliyunPlayAuth
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.aliyun.player.aliyunplayerbase.net.GetAuthInformation
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.aliyun.player.alivcplayer.view.tipsview.ErrorInfo
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.Definition
import com.aliyun.player.source.StsInfo
import com.aliyun.player.source.VidAuth
import com.aliyun.player.source.VidMps
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.feature.extension.recyclerPopup
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.entity.PlayInfo
import com.raltazo.base.objects.entity.VideoInfo
import com.raltazo.base.objects.enums.SpeedValue
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.databinding.ItemVideoQualityBinding
import com.raltazo.business.databinding.ItemVideoSpeedBinding
import com.raltazo.business.ui.PIPModelActivity
import com.raltazo.business.ui.home.UMengShareFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * courseInfo may be null; then sharing does nothing, index-based playVideo finds no node, and
 * isHaveNext treats the course as a single chapter holding a single node.
 */
class VideoPlayHelper(
    private val mContext: Context,
    private val videoView: AliyunVodPlayerView,
    private val fragment: BaseFragment<*>,
    private val courseInfo: CourseDetail?,
) {
    /**
     * Counts timer ticks during which the player was playing or casting since the last study
     * report; requestUpdateStudyApi sends it and resets it to 0.
     */
    private var mViewDuration = 0
    /**
     * Tick threshold in startCountDown: once mViewDuration reaches 15, a study report is sent and
     * the count starts over.
     */
    private val UPDATE_STUDY_TIME_LENGTH = 15
    private var currentError: ErrorInfo = ErrorInfo.Normal
    private var mCurrentMode = AliyunScreenMode.Small
    /**
     * Captured from the global config so that onStop can save the global play type and onResume
     * can write it back, undoing changes made by other screens in between.
     */
    private var mCurrentPlayType: GlobalPlayerConfig.PLAYTYPE = GlobalPlayerConfig.mCurrentPlayType
    private var mCountDownDisposable: Disposable? = null
    private var mIsTimeExpired = false
    private var mCurrentVideoId: String? = null
    /**
     * Position for the next prepared video to jump to; playVideo sets it and the prepared listener
     * uses it once and clears it.
     */
    private var seekToPosition: Long = 0
    private var screenShowMoreDialog: AlivcShowMoreDialog? = null
    private var mCurrentBrightValue = 0
    /**
     * Shared with the PIP activity and the popups: it holds chapter/node indices, clarity key and
     * speed, and is the source of truth for what plays next.
     */
    var playInfo: PlayInfo = PlayInfo()
    var qualityPopup: QMUIPopup? = null
    var speedPopup: QMUIPopup? = null

    /**
     * Order matters: manual brightness mode is forced before the current brightness is read, and
     * that value must exist before initPlayerView hands it to the player; the study timer starts
     * last, once listeners are in place.
     */
    init {
        setManualBright()
        mCurrentBrightValue = currentBrightValue
        initPlayerView()
        initPlayerConfig()
        startCountDown()
    }


    /**
     * Writing system settings needs the write-settings permission; without it the put throws, and
     * the exception is only printed, so the mode stays unchanged.
     */
    private fun setManualBright() {
        // 强制指定成手动调节亮度
        try {
            Settings.System.putInt(
                mContext.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the system brightness with 255 as the fallback when the setting is absent; if the read
     * throws, the result stays 0.
     */
    private val currentBrightValue: Int
        get() {
            val contentResolver = mContext.contentResolver
            var brightValue = 0
            try {
                brightValue = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    255
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return brightValue
        }

    /**
     * Registers every player callback; most forward user actions to the host listener, the popups,
     * the cast dialog or the course-advance logic in this class.
     */
    private fun initPlayerView() {
        videoView.setKeepScreenOn(true)
        videoView.setTheme(Theme.Blue)
        videoView.setAutoPlay(true)
        videoView.setContinueOnMobile(MMKVPreference.getInstance().isAutoPlayOnMobile() == true)
        // Switching to picture-in-picture pauses here and saves the current position into
        // playInfo, so the PIP activity can resume at the same point.
        videoView.setOnChangePlayModelListener {
            videoView.pause()
            playInfo.playPosition = videoView.currentPosition
            PIPModelActivity.activityStart(
                fragment.baseFragmentActivity,
                courseInfo,
                playInfo
            )
        }
        // The video id is captured only once the media is prepared, which is why refresh can
        // rebuild sources for the playing video. The pending seek is cleared after use so later
        // prepares, such as after a retry, do not jump back again.
        videoView.setOnPreparedListener {
            val mediaInfo = videoView.getMediaInfo()
            mCurrentVideoId = mediaInfo?.videoId
            if (seekToPosition > 0) {
                videoView.isAutoAccurate(seekToPosition)
                seekToPosition = 0
            }
        }
        // 投屏中点击返回时提示，否则直接返回
        videoView.setOnBackBtnClickListener {
            // While casting, back does not leave directly; the host is asked to show an alert
            // instead.
            if (videoView.isCreenCosting) {
                mVideoPlayListener?.onShowCastAlert()
            } else {
                mVideoPlayListener?.onBackClick()
            }
        }
        videoView.setOnShareClickListener {
            // Sharing needs course data; with no courseInfo the click is ignored, and a missing
            // title falls back to a fixed label.
            courseInfo?.let {
                val options =
                    H5Options.buildCourseShare(it.title ?: "示例课堂", it.id)
                UMengShareFragment.instance(options)
                    .show(fragment.childFragmentManager, "uemng-share")
            }
        }
        videoView.setOnClingClickListener { showScreenCastView() }
        videoView.setOnQualityClickListener { view -> showQualityPopup(view) }
        videoView.setOnVideoSpeedClickListener { view -> showSpeedPopup(view) }
        // 控件隐藏时关闭弹窗
        videoView.setOnControlViewHideListener {
            qualityPopup?.dismiss()
            speedPopup?.dismiss()
        }
        videoView.setNetConnectedListener(object : AliyunVodPlayerView.NetConnectedListener {
            override fun onReNetConnected(isReconnect: Boolean) {
                currentError = ErrorInfo.Normal
            }

            override fun onNetUnConnected() {
                currentError = ErrorInfo.UnConnectInternet
            }
        })
        // Completion while casting follows the same advance-or-replay rule as local completion.
        videoView.setOnScreenCostingVideoCompletionListener {
            if (isHaveNext()) {
                playNextVideo()
            } else {
                videoView.showReplay()
            }
        }
        // 播放完成
        videoView.setOnCompletionListener {
            // 关闭投屏dialog
            if (screenShowMoreDialog != null && screenShowMoreDialog!!.isShowing) {
                screenShowMoreDialog!!.dismiss()
            }
            if (isHaveNext()) {
                playNextVideo()
            } else {
                videoView.showReplay()
            }
        }
        // 横竖屏切换回调
        videoView.setOrientationChangeListener { isLandscape, mode ->
            if (mCurrentMode == mode) {
                return@setOrientationChangeListener
            }
            mCurrentMode = mode
            if (screenShowMoreDialog != null && screenShowMoreDialog!!.isShowing) {
                screenShowMoreDialog!!.dismiss()
            }
        }
        // 时间过期
        videoView.setOnTimeExpiredErrorListener(object :
            AliyunVodPlayerView.OnTimeExpiredErrorListener {
            // An expired-time error asks for new STS values for the global vid; RetryExpiredSts
            // stores them and reloads the source.
            override fun onTimeExpiredError() {
                VidStsUtil.getVidSts(
                    GlobalPlayerConfig.mVid,
                    RetryExpiredSts()
                )
            }
        })
        videoView.setOnPlayStateBtnClickListener {
        }
        videoView.setOnScreenCostingSingleTagListener {
            // 关闭投屏dialog
            if (screenShowMoreDialog != null && screenShowMoreDialog!!.isShowing) {
                screenShowMoreDialog!!.dismiss()
            }
        }
        // 自定义设置亮度
        videoView.setOnScreenBrightness { brightness ->
            // 设置当前屏幕亮度
            setWindowBrightness(brightness)
            // 设置播放器亮度
            videoView.setScreenBrightness(brightness)
        }
        // 错误处理
        videoView.setOnErrorListener { errorInfo ->
            val code = errorInfo.code
            // Records an expired state when the error code matches the server-pop-unknown code;
            // other errors leave the flag as it is.
            if (code.value == ErrorCode.ERROR_SERVER_POP_UNKNOWN.value) {
                mIsTimeExpired = true
            }
        }
        // Seeds the player with the activity brightness; the later call with mCurrentBrightValue
        // overrides it with the system value read in init.
        videoView.setScreenBrightness(
            BrightnessDialog
                .getActivityBrightness(
                    fragment.baseFragmentActivity
                )
        )
        videoView.setOutOnSeiDataListener { type, data ->
            val info =
                "onSeiData: type = $type data = ${data.toString()}"
            Timber.d(info)
        }
        //重试，点击事件
        videoView.setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onContinuePlay() {
                // Choosing to continue on mobile data is saved, so later sessions start with
                // setContinueOnMobile true.
                MMKVPreference.getInstance().setAutoPlayOnMobile(true)
            }

            override fun onStopPlay() {}
            override fun onRefreshSts() {}
            override fun onWait() {}
            // A loading timeout is retried as is; any other error code gets fresh credentials via
            // refresh before playback restarts.
            override fun onRetryPlay(error: Int) {
                if (error == ErrorCode.ERROR_LOADING_TIMEOUT.value) {
                    videoView.reTry()
                } else {
                    refresh()
                }
            }

            override fun onReplay() {}
            override fun onExit() {
                mVideoPlayListener?.onBackClick()
            }
        })
        videoView.setOnTipsViewBackClickListener(object : OnTipsViewBackClickListener {
            override fun onBackClick() {
                mVideoPlayListener?.onBackClick()
            }
        })
        // The player asks on each STS check whether the live credentials are still usable;
        // onTokenVerifySts answers, possibly starting an async renewal.
        videoView.setOutOnVerifyStsCallback(object : IPlayer.OnVerifyStsCallback {
            override fun onVerifySts(stsInfo: StsInfo): IPlayer.StsStatus {
                return onTokenVerifySts(stsInfo)
            }
        })
        // 开启native日志
        videoView.enableNativeLog()
        // Overrides the activity brightness set above with the system value captured in init.
        videoView.setScreenBrightness(mCurrentBrightValue)
        videoView.startNetWatch();
    }

    /**
     * Copies the global buffer, network, SEI and frame-clearing settings into the player's config
     * object and hands it back; the getter result has no effect until setPlayerConfig runs.
     */
    private fun initPlayerConfig() {
        videoView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
        videoView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
        videoView.setRenderRotate(GlobalPlayerConfig.mRotateMode)
        val playerConfig = videoView.getPlayerConfig()
        playerConfig.mStartBufferDuration =
            GlobalPlayerConfig.PlayConfig.mStartBufferDuration
        playerConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration
        playerConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
        playerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
        playerConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
        playerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
        playerConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
        playerConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
        playerConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
        playerConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
        //停止时是否清空最新一帧
        playerConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        videoView.setPlayerConfig(playerConfig)
    }

    /**
     * 亮度变化
     *
     * @param brightness 亮度值 0-100
     */
    private fun setWindowBrightness(brightness: Int) {
        val window = fragment.baseFragmentActivity.window
        val lp = window.attributes
        // 一定要除以100f。这是个坑。
        lp.screenBrightness = brightness / 100f
        window.attributes = lp
    }

    /**
     * Renews credentials for the current global play type, then rebuilds the source for
     * mCurrentVideoId. Each known type returns after starting its request, so reTry runs only for
     * a null or unlisted type. Failures only show a toast.
     */
    private fun refresh() {
        val currentPlayType = GlobalPlayerConfig.mCurrentPlayType
        if (currentPlayType != null) {
            when (currentPlayType) {
                GlobalPlayerConfig.PLAYTYPE.STS -> {
                    GetAuthInformation().getVideoPlayStsInfo(object :
                        GetAuthInformation.OnGetStsInfoListener {
                        override fun onGetStsError(errorMsg: String) {
                            ToastUtils.showShort(errorMsg)
                        }

                        // The new STS values go into GlobalPlayerConfig first, because
                        // VidStsUtil.getVidSts builds the source from those globals.
                        override fun onGetStsSuccess(dataBean: AliyunSts.StsBean) {
                            GlobalPlayerConfig.mStsAccessKeyId = dataBean.accessKeyId
                            GlobalPlayerConfig.mStsSecurityToken =
                                dataBean.securityToken
                            GlobalPlayerConfig.mStsAccessKeySecret = dataBean.accessKeySecret
                            val vid = mCurrentVideoId
                            val vidSts = VidStsUtil.getVidSts(vid)
                            videoView.setVidSts(vidSts)
                        }
                    })
                    return
                }
                GlobalPlayerConfig.PLAYTYPE.AUTH -> {
                    GetAuthInformation().getVideoPlayAuthInfo(object :
                        GetAuthInformation.OnGetPlayAuthInfoListener {
                        override fun onGetPlayAuthError(msg: String) {
                            ToastUtils.showShort(msg)
                        }

                        override fun onGetPlayAuthSuccess(dataBean: AliyunPlayAuth.PlayAuthBean) {
                            GlobalPlayerConfig.mPlayAuth = dataBean.playAuth
                            val auth = getVidAuth(mCurrentVideoId)
                            videoView.setAuthInfo(auth)
                        }
                    })
                    return
                }
                GlobalPlayerConfig.PLAYTYPE.MPS -> {
                    GetAuthInformation().getVideoPlayMpsInfo(object :
                        GetAuthInformation.OnGetMpsInfoListener {
                        override fun onGetMpsError(msg: String) {
                            ToastUtils.showShort(msg)
                        }

                        // All MPS fields, including the nested access-key info, are stored
                        // globally before getVidMps reads them back into a VidMps.
                        override fun onGetMpsSuccess(dataBean: AliyunMps.MpsBean) {
                            GlobalPlayerConfig.mMpsRegion = dataBean.regionId
                            GlobalPlayerConfig.mMpsAuthInfo = dataBean.authInfo
                            GlobalPlayerConfig.mMpsHlsUriToken = dataBean.hlsUriToken
                            val akInfo = dataBean.akInfo
                            GlobalPlayerConfig.mMpsAccessKeyId = akInfo.accessKeyId
                            GlobalPlayerConfig.mMpsSecurityToken = akInfo.securityToken
                            GlobalPlayerConfig.mMpsAccessKeySecret = akInfo.accessKeySecret
                            val vid = mCurrentVideoId
                            val vidMps = getVidMps(vid)
                            videoView.setVidMps(vidMps)
                        }
                    })
                    return
                }
                else -> {
                }
            }
        }
        videoView.reTry()
    }

    /**
     * Builds an MPS source from the global credentials. A preview limit is attached only when
     * mPreviewTime is positive, and an AUTO-only definition list only when auto-switch is on.
     */
    private fun getVidMps(vid: String?): VidMps {
        val vidMps = VidMps()
        vidMps.mediaId = vid
        vidMps.region = GlobalPlayerConfig.mMpsRegion
        vidMps.accessKeyId = GlobalPlayerConfig.mMpsAccessKeyId
        vidMps.accessKeySecret = GlobalPlayerConfig.mMpsAccessKeySecret
        vidMps.securityToken = GlobalPlayerConfig.mMpsSecurityToken
        vidMps.authInfo = GlobalPlayerConfig.mMpsAuthInfo
        vidMps.setHlsUriToken(GlobalPlayerConfig.mMpsHlsUriToken)
        // 设置试看时间
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            val config = VidPlayerConfigGen()
            config.previewTime = GlobalPlayerConfig.mPreviewTime
            vidMps.setPlayConfig(config)
        }

        //设置默认清晰度
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            val definition =
                ArrayList<Definition>()
            definition.add(Definition.DEFINITION_AUTO)
            vidMps.setDefinition(definition)
        }
        return vidMps
    }

    /**
     * Same pattern as getVidMps for play-auth sources: vid, region and play credential come from
     * the globals, with optional preview time and AUTO definition.
     */
    private fun getVidAuth(videoId: String?): VidAuth {
        val vidAuth = VidAuth()
        //vid
        vidAuth.vid = videoId
        //区域
        vidAuth.region = GlobalPlayerConfig.mRegion
        //播放凭证
        vidAuth.playAuth = GlobalPlayerConfig.mPlayAuth
        // 设置试看时间
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            val config = VidPlayerConfigGen()
            config.previewTime = GlobalPlayerConfig.mPreviewTime
            vidAuth.setPlayConfig(config)
        }
        //设置默认清晰度
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            val definitionList =
                ArrayList<Definition>()
            definitionList.add(Definition.DEFINITION_AUTO)
            vidAuth.setDefinition(definitionList)
        }
        return vidAuth
    }

    /**
     * Returns Valid only when a non-empty expiration is at least 300 s away: with expiration 10000
     * s, now 9700 is Valid and 9701 is not. Otherwise it returns Pending at once, and the async
     * request later stores the new values, writes them into the same stsInfo and calls
     * updateStsInfo. An error stops playback.
     */
    private fun onTokenVerifySts(stsInfo: StsInfo): IPlayer.StsStatus {
        var stsStatus = IPlayer.StsStatus.Invalid
        Timber.e("onVerifySts:")
        val localExpiration = GlobalPlayerConfig.mLiveExpiration
        var needRequestNewToken = true
        val expiration: Long = TimeFormater.getExpirationInGMTFormat(localExpiration)
        if (!TextUtils.isEmpty(localExpiration) && DateUtil.getFixedSkewedTimeMillis() / 1000 <= expiration - 5 * 60) {
            // 距过期还有5分钟以上，凭证仍有效
            stsStatus = IPlayer.StsStatus.Valid
            needRequestNewToken = false
        }
        //重新获取
        if (needRequestNewToken) {
            stsStatus = IPlayer.StsStatus.Pending
            GetAuthInformation().getVideoPlayLiveStsInfo(object :
                GetAuthInformation.OnGetStsInfoListener {
                override fun onGetStsError(msg: String) {
                    ToastUtils.showShort("Get Sts Info error : $msg")
                    videoView.onStop()
                }

                override fun onGetStsSuccess(dataBean: AliyunSts.StsBean) {
                    GlobalPlayerConfig.mLiveStsAccessKeyId = dataBean.accessKeyId
                    GlobalPlayerConfig.mLiveStsSecurityToken =
                        dataBean.securityToken
                    GlobalPlayerConfig.mLiveStsAccessKeySecret = dataBean.accessKeySecret
                    GlobalPlayerConfig.mLiveExpiration = dataBean.expiration
                    // 更新凭证
                    stsInfo.accessKeyId = GlobalPlayerConfig.mLiveStsAccessKeyId
                    stsInfo.accessKeySecret = GlobalPlayerConfig.mLiveStsAccessKeySecret
                    stsInfo.securityToken = GlobalPlayerConfig.mLiveStsSecurityToken
                    videoView.updateStsInfo(stsInfo)
                }
            })
        }
        return stsStatus
    }

    /**
     * Runs only when background play is disabled: auto-play is turned back on, the view resumes,
     * and the play type saved in onStop is restored into the global config.
     */
    fun onResume() {
        updatePlayerViewMode()
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            videoView.setAutoPlay(true)
            videoView.onResume()
            GlobalPlayerConfig.mCurrentPlayType = mCurrentPlayType
        }
    }

    /**
     * Mirror of onResume: auto-play is turned off so the player does not restart on its own, and
     * the global play type is saved for restoration.
     */
    fun onStop() {
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            videoView.setAutoPlay(false)
            videoView.onStop()
            mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType
        }
    }

    /**
     * Requires the player view to sit in a FrameLayout, or the cast fails. Portrait fixes the
     * height at 235dp, landscape fills both dimensions, and any other orientation leaves the
     * params untouched.
     */
    private fun updatePlayerViewMode() {
        val resources = fragment.resources
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val p = videoView.layoutParams as FrameLayout.LayoutParams
            p.height = QMUIDisplayHelper.dp2px(mContext, 235);
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val p = videoView.layoutParams as FrameLayout.LayoutParams
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Layout is refreshed on every focus change, but the immersive flags are reapplied only when
     * focus is regained.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        updatePlayerViewMode()
        // 重新获得焦点时按当前方向调整全屏
        if (hasFocus) {
            val resources = fragment.resources
            val configuration = resources.configuration
            adjustFullScreen(configuration)
        }
    }

    /**
     * Popups are closed before the layout switches, so none stay anchored to controls that are
     * moving.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        qualityPopup?.dismiss()
        speedPopup?.dismiss()
        adjustFullScreen(newConfig)
        updatePlayerViewMode()
    }

    /**
     * Landscape hides status and navigation bars with sticky immersive mode; any other orientation
     * keeps a stable fullscreen layout with a light status bar.
     */
    private fun adjustFullScreen(configuration: Configuration) {
        val activity = fragment.baseFragmentActivity
        val window = activity.window
        val decorView = window.decorView
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hide both the navigation bar and the status bar.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            // Show both the navigation bar and the status bar.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }

    /**
     * The study report goes out before the view is destroyed, while the node and position are
     * still readable. The cast view is released only if the dialog exists, because only
     * showScreenCastView initialises the lazy view. The timer is cancelled last so no tick reports
     * after teardown.
     */
    fun onDestroy() {
        requestUpdateStudyApi()
        videoView.onDestroy()
        if (screenShowMoreDialog != null) {
            mScreenCostView.destroy()
        }
        RxUtils.cancel(mCountDownDisposable)
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return videoView.onKeyDown(keyCode, event)
    }

    /**
     * Clears the captured video id until the new media is prepared and stores the seek target for
     * the prepared listener. It marks the node as last watched and labels the quality from the
     * clarity key, where an unknown key gives an empty label.
     */
    fun playVideo(courseNode: CourseNode?, position: Long = 0) {
        mCurrentVideoId = ""
        seekToPosition = position
        courseInfo?.run {
            lastWatchedSectionId = courseNode?.id
        }
        videoView.setQualityTxt(qualityType[playInfo.videoClarity] ?: "")
        videoView.setPlayCourseNode(courseNode, playInfo.videoClarity)
    }

    /**
     * Each tick counts only while playing or casting. At 15 counted ticks a report is sent, which
     * resets the count when a node is loaded; with no node the count stays at 15 or more and a
     * report is tried on every counted tick. Errors show the throwable's message.
     */
    private fun startCountDown() {
        mCountDownDisposable = RxUtils.timeInterval(Int.MAX_VALUE)
            .subscribe(
                {
                    if (videoView.isPlaying() || videoView.isCreenCosting) {
                        mViewDuration++
                        if (mViewDuration >= UPDATE_STUDY_TIME_LENGTH) {
                            requestUpdateStudyApi()
                        }
                    }
                }) { t -> ToastUtils.showShort(t.message) }
    }

    /**
     * 播放指定index的视频
     */
    fun playVideo(chapterPosition: Int, sectionPosition: Int, isFromUser: Boolean = false) {
        //手动点击播放需要上报之前视频进度
        if (isFromUser) {
            requestUpdateStudyApi()
        }
        playInfo.chapterPosition = chapterPosition
        playInfo.nodePosition = sectionPosition
        val node = courseInfo?.category
            ?.getOrNull(chapterPosition)
            ?.children?.getOrNull(sectionPosition)
        node?.let { playVideo(it) }
    }

    /**
     * 请求学习时间更新
     */
    private fun requestUpdateStudyApi() {
        val playCourseNode = videoView.getPlayCourseNode()
        playCourseNode?.let {
            val lastViewDuration = mViewDuration
            it.videoProgress = videoView.getCurrentPosition()
            mViewDuration = 0
            mVideoPlayListener?.onUpdateStudyInfo(
                it.id,
                lastViewDuration,
                videoView.getCurrentPosition()
            )
        }
    }

    /**
     * 自动连播下一条
     */
    private fun playNextVideo() {
        requestUpdateStudyApi()
        val info = courseInfo
        info?.category?.let {
            //当前章节是否还有下一小节
            var finish = playInfo.nodePosition + 1 <
                    (it.getOrNull(playInfo.chapterPosition)?.children?.size ?: 0)
            if (finish) {//切换到下个小节
                if (info.isHavePlayPermission) {//有播放权限
                    playVideo(playInfo.chapterPosition, playInfo.nodePosition + 1)
                } else {
                    val node = getNextVideoNode(
                        playInfo.chapterPosition,
                        playInfo.nodePosition + 1
                    )
                    if (node != null && node.isTryWatch) {
                        playVideo(playInfo.chapterPosition, playInfo.nodePosition + 1)
                    } else {
                        ToastUtils.showShort("试看结束！")
                    }
                }
            } else {//是否还有下一章节
                finish = playInfo.chapterPosition + 1 < it.size
                if (finish) {//切换下个章节第一个
                    val size = it.getOrNull(playInfo.chapterPosition + 1)?.children?.size ?: 0
                    if (size > 0) {
                        if (info.isHavePlayPermission) {//有播放权限
                            playVideo(playInfo.chapterPosition + 1, 0)
                        } else {
                            val node = getNextVideoNode(
                                playInfo.chapterPosition + 1,
                                0
                            )
                            if (node != null && node.isTryWatch) {//是否可试看
                                playVideo(playInfo.chapterPosition + 1, 0)
                            } else {
                                ToastUtils.showShort("试看结束！")
                            }
                        }
                    }
                }
            }
        }
        // Called on every path, including when nothing new started; the host then gets the
        // unchanged indices.
        mVideoPlayListener?.onAutoPlayNext(playInfo.chapterPosition, playInfo.nodePosition)
    }

    /**
     * Host callbacks for navigation, cast alerts, study reporting and auto-advance; nothing is
     * sent while mVideoPlayListener is null.
     */
    interface OnVideoPlayListener {
        fun onBackClick()
        fun onShowCastAlert()
        fun onUpdateStudyInfo(sectionId: String, duration: Int, progress: Long)
        fun onAutoPlayNext(chapterPosition: Int, nodePosition: Int)
    }

    /**
     * Index lookup that yields null for a missing course, chapter or section instead of throwing.
     */
    private fun getNextVideoNode(groupPosition: Int, childPosition: Int): CourseNode? {
        return courseInfo?.category?.let {
            it.getOrNull(groupPosition)
                ?.children?.getOrNull(childPosition)
        }
    }

    private val videoAdapter by lazy {
        object : BaseRecyclerAdapter<VideoInfo, QualityVH>({ p, _ ->
            QualityVH(p)
        }) {

        }
    }

    /**
     * Each row shows the label for its clarity key. Picking the current clarity only closes the
     * popup; otherwise the node is replayed from the current position at the new clarity, with
     * "720" used when the item has none.
     */
    inner class QualityVH(parent: ViewGroup) :
        BindingViewHolder<ItemVideoQualityBinding, VideoInfo>(parent, ItemVideoQualityBinding::inflate) {
        override fun onUpdate(position: Int, item: VideoInfo): ItemVideoQualityBinding.() -> Unit = {
            tvQuality.text =
                qualityType[item?.videoClarity ?: ""] ?: ""
            root.setOnClickListener {
                qualityPopup?.dismiss()
                if (playInfo.videoClarity == item?.videoClarity) {
                    return@setOnClickListener
                }
                playInfo.videoClarity = item?.videoClarity ?: "720"
                playVideo(videoView.getPlayCourseNode(), videoView.getCurrentPosition())
            }
        }
    }

    private val speedAdapter by lazy {
        object : BaseRecyclerAdapter<SpeedValue, SpeedVH>({ p, _ ->
            SpeedVH(p)
        }) {

        }
    }

    /**
     * The label is the speed plus "X", e.g. 1.5 gives "1.5X" and a null item gives "1.0X";
     * choosing the current speed only closes the popup.
     */
    inner class SpeedVH(parent: ViewGroup) :
        BindingViewHolder<ItemVideoSpeedBinding, SpeedValue>(parent, ItemVideoSpeedBinding::inflate) {
        override fun onUpdate(position: Int, item: SpeedValue): ItemVideoSpeedBinding.() -> Unit = {
            tvSpeed.text = "${item?.speed ?: 1f}X"
            root.setOnClickListener {
                speedPopup?.dismiss()
                if (playInfo.playSpeed == item) {
                    return@setOnClickListener
                }
                playInfo.playSpeed = item
                videoView.changeSpeed(playInfo.playSpeed)
            }
        }
    }

    /**
     * The list is refreshed from the playing node's videoList. The height is 35dp per entry, e.g.
     * 4 entries give 140dp, or one row's height when there is no list, so all entries fit without
     * scrolling.
     */
    private fun showQualityPopup(view: View) {
        val playCourseNode = videoView.getPlayCourseNode()
        playCourseNode?.run {
            videoList?.let {
                videoAdapter.update(it)
            }
        }
        qualityPopup = mContext.recyclerPopup(
            QMUIDisplayHelper.dp2px(mContext, 100),
            QMUIDisplayHelper.dp2px(mContext, 35) * (playCourseNode?.videoList?.size ?: 1),
            videoAdapter
        )
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_TOP)
            .shadow(false)
            .arrow(false)
            .borderColor(ContextCompat.getColor(mContext, R.color.qmui_config_color_transparent))
            .radius(QMUIDisplayHelper.dp2px(mContext, 5))
            .offsetYIfTop(-QMUIDisplayHelper.dp2px(mContext, 8))
            .show(view)
    }

    /**
     * Height is 30dp per speed, so five speeds give a 150dp popup shown above the anchor.
     */
    private fun showSpeedPopup(view: View) {
        speedAdapter.update(speedList)
        speedPopup = mContext.recyclerPopup(
            QMUIDisplayHelper.dp2px(mContext, 100),
            QMUIDisplayHelper.dp2px(mContext, 30) * speedList.size,
            speedAdapter
        )
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_TOP)
            .shadow(false)
            .arrow(false)
            .borderColor(ContextCompat.getColor(mContext, R.color.qmui_config_color_transparent))
            .radius(QMUIDisplayHelper.dp2px(mContext, 5))
            .offsetYIfTop(-QMUIDisplayHelper.dp2px(mContext, 8))
            .show(view)
    }

    /**
     * Maps clarity keys to the labels shown on the control bar and in the quality popup; keys
     * outside this map show as blank.
     */
    private val qualityType by lazy {
        mapOf(
            "360" to "流畅",
            "540" to "标清",
            "720" to "高清",
            "1080" to "超清"
        )
    }

    /**
     * Order here is the top-to-bottom order of the speed popup, and its size sets the popup
     * height.
     */
    private val speedList by lazy {
        listOf(
            SpeedValue.Half,
            SpeedValue.One,
            SpeedValue.OneQuartern,
            SpeedValue.OneHalf,
            SpeedValue.Twice
        )
    }

    /**
     * Only the last section of the last chapter counts as the end. With 3 chapters whose last has
     * 4 sections, (2, 3) returns false and every other position returns true. With no category,
     * both sizes fall back to 1, so only (0, 0) is the end.
     */
    private fun isHaveNext(): Boolean {
        val category = courseInfo?.category
        val chapterSize = category?.size ?: 1
        val nodeSize = category?.getOrNull(chapterSize - 1)
            ?.children?.size ?: 1
        val isSectionLast: Boolean = playInfo.chapterPosition >= (chapterSize - 1)
                && playInfo.nodePosition >= (nodeSize - 1)
        return !isSectionLast
    }

    /**
     * Created on first use in showScreenCastView; onDestroy touches it only once the dialog
     * exists, so it is never created just to be destroyed.
     */
    private val mScreenCostView by lazy {
        ScreenCostView(mContext)
    }

    /**
     * 显示投屏界面
     */
    private fun showScreenCastView() {
        if (screenShowMoreDialog == null) {
            screenShowMoreDialog =
                AlivcShowMoreDialog(mContext)
            screenShowMoreDialog!!.setContentView(mScreenCostView)
            mScreenCostView.setOnDeviceItemClickListener {
                // 投屏播放视频
                videoView.screenCostPlay()
                //关闭投屏dialog
                if (screenShowMoreDialog != null) {
                    screenShowMoreDialog!!.dismiss()
                }
            }
        }
        screenShowMoreDialog?.updateScreenModel(videoView.getScreenMode())
        screenShowMoreDialog?.show()
    }

    /**
     * On success the new STS values and vid replace the globals before the source is rebuilt from
     * them; a failure is silently ignored, leaving the player in its error state.
     */
    inner class RetryExpiredSts : VidStsUtil.OnStsResultListener {
        override fun onSuccess(vid: String, akId: String, akSecret: String, token: String) {
            GlobalPlayerConfig.mVid = vid
            GlobalPlayerConfig.mStsAccessKeyId = akId
            GlobalPlayerConfig.mStsAccessKeySecret = akSecret
            GlobalPlayerConfig.mStsSecurityToken = token
            val sts =
                VidStsUtil.getVidSts(vid)
            videoView.setVidSts(sts)
        }

        override fun onFail() {}
    }

    /**
     * Set by the host after construction; events fired before that, or while it is null, are
     * dropped.
     */
    var mVideoPlayListener: OnVideoPlayListener? = null
}
