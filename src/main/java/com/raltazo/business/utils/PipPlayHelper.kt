/*
 * Wraps an Aliyun picture-in-picture player view for a course made of chapters (`category`) whose
 * `children` are playable nodes. It tracks watch time, reports study progress, and moves between
 * nodes in order. The constructor starts a repeating timer and then configures the view's
 * listeners and player settings. Node selection always goes through `playVideo`, which writes the
 * chapter and node indexes into the shared `playInfo`. The next/previous logic and the completion
 * callback read those indexes back. Results go out through `OnVideoPlayListener`: progress,
 * control-icon refreshes and accumulated study seconds.
 */
package com.raltazo.business.utils

import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayer.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayer.widget.AliyunPipPlayerView
import com.aliyun.player.alivcplayer.view.tipsview.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.blankj.utilcode.util.ToastUtils
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.base.objects.entity.PlayInfo
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * `playInfo` is both read and written here, so it holds the live chapter index, node index and
 * play position seen by the caller.
 */
class PipPlayHelper(
    private val videoView: AliyunPipPlayerView,
    var courseInfo: CourseDetail?,
    var playInfo: PlayInfo
) {
    companion object {
        /**
         * Threshold in timer ticks: once `mViewDuration` reaches 15, the watched time is reported
         * and the counter is cleared.
         */
        private const val UPDATE_STUDY_TIME_LENGTH = 15 //要求:15秒上传一次预习/学习时长
        //上一集/下一集标记
        const val FLAG_PREVIOUS = -1
        const val FLAG_NEXT = 1
    }

    /**
     * Held so that `onDestroy` can stop the timer; the subscription otherwise runs as long as
     * `RxUtils.timeInterval` keeps emitting.
     */
    private var mCountDownDisposable: Disposable? = null
    private var mViewDuration = 0 //观看时长(15秒计一次,秒)
    var mVideoPlayListener: OnVideoPlayListener? = null
    private var currentError: ErrorInfo
    /**
     * Consumed only once, by the next prepared callback, and then reset to 0, so later prepares
     * start from the stream's own start.
     */
    private var seekToPosition = 0L //准备完成后跳转的位置

    /**
     * The timer starts before the view is configured, but a tick only counts when
     * `videoView.isPlaying` is true, so this order adds no watch time.
     */
    init {
        currentError = ErrorInfo.Normal
        startCountDown() //开始计时
        initPlayerView() //阿里播放器配置
        initPlayerConfig() //播放器配置
    }

    //阿里视频播放器配置====================================================================
    private fun initPlayerView() {
        videoView.setKeepScreenOn(true) //屏幕常亮
        videoView.setAutoPlay(true)
        videoView.setOnVideoProgressListener(object : AliyunPipPlayerView.OnVideoProgressListener {
            override fun onLoadProgress(
                position: Long,
                duration: Long,
                bufferedPosition: Long
            ) {
                // Stores the position into `playInfo` on every progress callback, so the caller
                // can read the latest position even without a listener.
                playInfo.playPosition = position
                mVideoPlayListener?.onProgress(
                    position, bufferedPosition, duration
                )
            }
        })
        videoView.setNetConnectedListener(object : AliyunPipPlayerView.NetConnectedListener {
            override fun onReNetConnected(isReconnect: Boolean) {
                // `currentError` follows connectivity: it is set back to `Normal` on reconnect and
                // to `UnConnectInternet` when the network drops.
                currentError = ErrorInfo.Normal
            }

            override fun onNetUnConnected() {
                currentError = ErrorInfo.UnConnectInternet
            }
        })
        videoView.setOnCompletionListener(object : IPlayer.OnCompletionListener {
            override fun onCompletion() {
                // Auto-advance uses `isHaveNext`. That check compares `nodePosition` against the
                // size of the last chapter only. Example: 2 chapters, the last with 4 nodes, at
                // chapter 1 node 3 gives 1<1 false and 3<3 false, so playback stops.
                if (isHaveNext()) {
                    playNextVideo() //播放结束自动播放下一集
                }
            }
        })
        videoView.setOnInfoListener { infoBean ->
            when (infoBean.code ?: return@setOnInfoListener) {
                InfoCode.CacheSuccess -> {
                    ToastUtils.showShort(R.string.alivc_player_cache_success)
                }
                InfoCode.SwitchToSoftwareVideoDecoder -> {
                    ToastUtils.showShort(R.string.alivc_player_switch_to_software_video_decoder)
                }
                else -> {
                }
            }
        }
        videoView.setOnPreparedListener(object : IPlayer.OnPreparedListener {
            override fun onPrepared() {
                //直接跳转至播放器加载时存储的位置
                if (seekToPosition > 0L) {
                    // Seeks only for a positive stored position and then clears it, so a restored
                    // position is applied exactly once.
                    videoView.isAutoAccurate(seekToPosition)
                    seekToPosition = 0L
                }
                mVideoPlayListener?.onUpdateControlIcon()
            }
        })
        videoView.startNetWatch() //网络监控
    }

    //播放器配置==========================================================
    private fun initPlayerConfig() {
        //硬解配置
        videoView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
        //镜像配置
        videoView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
        //旋转配置
        videoView.setRenderRotate(GlobalPlayerConfig.mRotateMode)
        //播放器配置
        val playerConfig = videoView.playerConfig
        // Every buffer, timeout, retry and proxy setting is copied from
        // `GlobalPlayerConfig.PlayConfig`, so changing playback tuning means changing that global
        // object.
        playerConfig.mStartBufferDuration =
            GlobalPlayerConfig.PlayConfig.mStartBufferDuration //开始缓冲的时长
        playerConfig.mHighBufferDuration =
            GlobalPlayerConfig.PlayConfig.mHighBufferDuration //高缓冲时长,单位ms
        playerConfig.mMaxBufferDuration =
            GlobalPlayerConfig.PlayConfig.mMaxBufferDuration //最大缓存区间
        playerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime //最大延迟时长 单位ms
        playerConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout //请求超时时长 单位ms
        playerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize //最大缓存探测大小
        playerConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer //设置referer，参考参数类型定义
        playerConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy //设置httpproxy，参考参数类型定义
        playerConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount //重试次数
        playerConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei //设置sei数据回调开关
        playerConfig.mClearFrameWhenStop =
            GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop //播放停止是否保留最后一帧， true：不保留 false：保留

        // The edited config is assigned back through the view's setter after all the fields have
        // been set.
        videoView.playerConfig = playerConfig
    }

    //开始计时(计时器时间单位:s)============================
    private fun startCountDown() {
        //15s上传一次数据
        mCountDownDisposable =
            RxUtils.timeInterval(Int.MAX_VALUE).subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    // Paused or buffering time is not counted; each tick seen while playing adds
                    // one to the counter.
                    if (videoView.isPlaying) {
                        mViewDuration++
                        //播放中开始缓存观看时长
                        if (mViewDuration >= UPDATE_STUDY_TIME_LENGTH) {
                            requestUpdateStudyApi() //上传学习时长
                        }
                    }
                }
            }, Consumer<Throwable> { err -> ToastUtils.showShort(err.message) })
    }

    //请求学习计时(超出UPDATE_STUDY_TIME_LENGTH之后)-----------------------------------------------------------------------------------
    private fun requestUpdateStudyApi() {
        // Without a current node nothing is reported and `mViewDuration` is not cleared, so the
        // seconds carry over until a node is set.
        val playCourseNode = videoView.getPlayCourseNode()
        if (playCourseNode != null) {
            // The count is captured before the reset. Example: after 15 playing ticks, the
            // listener receives 15 and the counter restarts at 0. The node's `videoProgress` is
            // also updated to the current position.
            val lastViewDuration = mViewDuration
            playCourseNode.videoProgress = videoView.currentPosition
            mViewDuration = 0
            mVideoPlayListener?.onUpdateStudyInfo(
                playCourseNode.id,
                lastViewDuration,
                videoView.currentPosition
            )
        }
    }

    //根据下标读取视频节点(用于判断是否可试看)-------------
    private fun getNextVideoNode(groupPosition: Int, childPosition: Int): CourseNode? {
        // `getOrNull` turns an out-of-range chapter or node index into null, which the trial check
        // treats the same as "not a trial node".
        return courseInfo?.category?.getOrNull(groupPosition)?.children?.getOrNull(childPosition)
    }

    //==========================================播放器控制====================================================
    //播放视频
    fun play() {
        // Toggles between play and pause instead of forcing play, then asks the listener to
        // refresh the icon.
        videoView.switchPlayerState() //播放暂停切换
        mVideoPlayListener?.onUpdateControlIcon()
    }

    //暂停视频
    fun pause() {
        videoView.pause()
        mVideoPlayListener?.onUpdateControlIcon()
    }

    //上一集、下一集----------------
    fun exchange(changeFlag: Int) {
        // Any flag other than -1 or 1 is ignored. The icon refresh happens only when a
        // neighbouring node exists.
        when (changeFlag) {
            FLAG_PREVIOUS -> {
                if (isHavePrevious()) {
                    playPreviousVideo()
                    mVideoPlayListener?.onUpdateControlIcon()
                }
            }
            FLAG_NEXT -> {
                if (isHaveNext()) {
                    playNextVideo()
                    mVideoPlayListener?.onUpdateControlIcon()
                }
            }
        }
    }

    //播放下一集------------------------
    private fun playNextVideo() {
        // Reports the time on the outgoing node first. This is why `playVideo` is called here with
        // `isFromUser` left false, which avoids a second report.
        requestUpdateStudyApi()
        if (courseInfo != null && courseInfo?.category != null) {
            //存在视频才播放
            if (playInfo.nodePosition + 1 < (courseInfo?.category?.getOrNull(playInfo.chapterPosition)?.children?.size
                    ?: 0)
            ) {
                //自行判断是否存在视频，存在可以播放，可以使用试看
                if (courseInfo?.isHavePlayPermission() != true) {
                    // Without full permission, only nodes marked `isTryWatch` may be played next.
                    // Otherwise a toast is shown and playback stays put.
                    val nextVideoNode =
                        getNextVideoNode(playInfo.chapterPosition, playInfo.nodePosition + 1)
                    if (nextVideoNode?.isTryWatch != true) {
                        ToastUtils.showShort("试看结束！")
                        return
                    }
                }
                playVideo(playInfo.chapterPosition, playInfo.nodePosition + 1)
            } else if (playInfo.chapterPosition + 1 < (courseInfo?.category?.size ?: 0)) {
                // Moves on to node 0 of the next chapter only. If that chapter is empty, nothing
                // plays and no later chapter is tried.
                val nextSize =
                    courseInfo?.category?.getOrNull(playInfo.chapterPosition + 1)?.children?.size ?: 0
                //存在视频才播放
                if (nextSize > 0) {
                    //自行判断是否存在视频，存在可以播放，可以使用试看
                    if (courseInfo?.isHavePlayPermission() != true) {
                        val nextVideoNode =
                            getNextVideoNode(
                                playInfo.chapterPosition + 1,
                                0
                            )
                        if (nextVideoNode?.isTryWatch != true) {
                            ToastUtils.showShort("试看结束！")
                            return
                        }
                    }
                    playVideo(playInfo.chapterPosition + 1, 0)
                }
            }
        }
    }

    //上一集===============
    private fun playPreviousVideo() {
        // Reports watched time before switching, just as moving forward does.
        requestUpdateStudyApi()
        if (courseInfo != null && courseInfo?.category != null) {
            if (playInfo.nodePosition != 0) {
                playVideo(playInfo.chapterPosition, playInfo.nodePosition - 1)
            } else if (playInfo.chapterPosition != 0) {
                // At node 0, steps back to the previous chapter's last node. `maxOf` keeps the
                // index at 0 when that chapter is empty. Example: 3 nodes give index 2, and 0
                // nodes give index 0, which `getOrNull` then finds empty.
                val preSize =
                    courseInfo?.category?.getOrNull(playInfo.chapterPosition - 1)?.children?.size ?: 0
                //播放上一章的最后一节
                playVideo(playInfo.chapterPosition - 1, maxOf(preSize - 1, 0))
            }
        }
    }

    //外层请求播放视频视频==================================================
    fun playVideo(
        courseNode: CourseNode,
        position: Long = 0L
    ) {
        // The node is handed to the view with the clarity stored in `playInfo`. The seek position
        // is kept for the prepared callback instead of being applied here.
        videoView.setPlayCourseNode(courseNode, playInfo.videoClarity)
        seekToPosition = position //直接跳转至播放器加载时存储的位置
        mVideoPlayListener?.onUpdateControlIcon()
    }

    //按章节下标播放视频==========================================
    fun playVideo(chapterPosition: Int, sectionPosition: Int, isFromUser: Boolean = false) {
        // Only user-chosen switches report here, because the next/previous paths have already
        // reported.
        if (isFromUser) {
            //点击其他节点播放时要上传当前视频学习时间
            requestUpdateStudyApi()
        }
        // The indexes are written before the node lookup, so an index with no node still moves
        // `playInfo` even though nothing starts playing.
        playInfo.chapterPosition = chapterPosition
        playInfo.nodePosition = sectionPosition
        val currentClip =
            courseInfo?.category?.getOrNull(chapterPosition)?.children?.getOrNull(sectionPosition)
        if (currentClip != null) {
            courseInfo?.lastWatchedSectionId = currentClip.id //设定进入时播放节点
            playVideo(currentClip)
        }
    }

    //停止播放(处理退到后台时)--------------
    fun onStop() {
        // When background play is allowed, nothing is stopped. Otherwise autoplay is also turned
        // off before stopping, so playback stays stopped afterwards.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            videoView.setAutoPlay(false)
            videoView.onStop()
        }
    }

    //销毁播放器(onDestroy)--------------
    fun onDestroy() {
        //视频退出记录学习时长
        requestUpdateStudyApi()
        // Study time is reported before this call because the report reads
        // `videoView.currentPosition`. The timer is cancelled last.
        videoView.onDestroy()
        RxUtils.cancel(mCountDownDisposable)
    }

    //是否有上一集--------------
    fun isHavePrevious(): Boolean {
        // This is false only at chapter 0, node 0; every other position counts as having a
        // previous node.
        return playInfo.chapterPosition != 0 || playInfo.nodePosition != 0
    }

    //是否有下一集--------------
    fun isHaveNext(): Boolean {
        //最后一章
        val lastChapter = courseInfo?.category?.size ?: 1
        //最后一节
        val lastSection = courseInfo?.category?.getOrNull(lastChapter - 1)?.children?.size ?: 1
        //是否有下一集
        return playInfo.chapterPosition < lastChapter - 1 || playInfo.nodePosition < lastSection - 1
    }

    //视频播放相关监听
    interface OnVideoPlayListener {
        /**
         * Called on every load-progress event with the play position, the buffered position and
         * the total duration.
         */
        fun onProgress(
            playPosition: Long,
            bufferedPosition: Long,
            playDuration: Long
        )

        //调整视频控制显示(播放/暂停切换图标)
        fun onUpdateControlIcon()

        //更新学习时长
        fun onUpdateStudyInfo(sectionId: String, duration: Int, progress: Long)
    }
}
