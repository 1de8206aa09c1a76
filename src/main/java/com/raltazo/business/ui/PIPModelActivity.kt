/*
 * Plays a course video in a picture-in-picture window. It reads an optional course detail and play
 * info from the launching intent, hands them to PipPlayHelper, and chooses the starting section
 * from the course's last watched section id. On the first resume the activity shrinks itself into
 * PiP, and the player listener then drives the progress bar, rebuilds the PiP buttons and forwards
 * study progress to CourseViewModel. The previous, play/pause and next buttons send broadcasts,
 * which a receiver registered only during PiP turns into helper calls. A stop or a second resume
 * finishes the activity, and onDestroy releases the player and posts the final position in events.
 */
package com.raltazo.business.ui

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.aliyun.player.alivcplayer.widget.AliyunPipPlayerView
import com.raltazo.base.feature.parse.GsonFactory
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.entity.CourseDetail
import com.raltazo.base.objects.entity.CourseNode
import com.raltazo.base.objects.entity.PlayInfo
import com.raltazo.base.objects.event.PipDataEvent
import com.raltazo.base.objects.event.UpdateStudyEvent
import com.raltazo.base.utils.PipModelHelper
import com.raltazo.business.R
import com.raltazo.business.model.CourseViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.utils.PipPlayHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import timber.log.Timber

class PIPModelActivity : AppCompatActivity() {

    companion object {
        /**
         * Both extras are optional; activityStart only puts the ones that are non-null.
         */
        private const val KEY_COURSE_DETAIL = "courseDetail"
        private const val KEY_PLAY_INFO = "playInfo"

        /**
         * The PiP action broadcasts and the receiver's filter share this action string, and
         * EXTRA_CONTROL_TYPE carries one of the CONTROL_TYPE values.
         */
        private const val ACTION_MEDIA_CONTROL = "media_control"
        private const val EXTRA_CONTROL_TYPE = "control_type"

        /**
         * Each PendingIntent gets its own request code so the system keeps them apart; play and
         * pause differ because the middle button swaps between them.
         */
        private const val REQUEST_PLAY = 1
        private const val REQUEST_PAUSE = 2
        private const val REQUEST_PREVIOUS = 3
        private const val REQUEST_NEXT = 4
        /**
         * A missing extra reads as 0, which matches no case in the receiver, so the broadcast is
         * ignored.
         */
        private const val CONTROL_TYPE_PLAY = 1
        private const val CONTROL_TYPE_PAUSE = 2
        private const val CONTROL_TYPE_PREVIOUS = 3
        private const val CONTROL_TYPE_NEXT = 4

        /**
         * The transition is overridden with 0, 0 so the activity opens without animation.
         */
        fun activityStart(compatActivity: AppCompatActivity, courseDetail: CourseDetail?, playInfo: PlayInfo?) {
            val intent = Intent(compatActivity, PIPModelActivity::class.java)
            if (courseDetail != null) {
                intent.putExtra(KEY_COURSE_DETAIL, courseDetail)
            }
            if (playInfo != null) {
                intent.putExtra(KEY_PLAY_INFO, playInfo)
            }
            compatActivity.startActivity(intent)
            compatActivity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Created on first use, which is the first study update from the player.
     */
    private val mViewModel: CourseViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(CourseViewModel::class.java)
    }

    private lateinit var mVideoView: AliyunPipPlayerView

    private lateinit var playHelper: PipPlayHelper

    private val mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
    private var courseInfo: CourseDetail? = null
    private var playInfo: PlayInfo? = null

    /**
     * Counts onResume calls since launch or the last new intent; 0 means the activity has not yet
     * entered PiP.
     */
    private var resumeCount = 0

    /**
     * Set only on the second resume, and reported in PipDataEvent when the activity is destroyed.
     */
    private var navigatorCourse = false

    /**
     * Each label serves as both the title and the content description of its RemoteAction.
     */
    private val labelPlay by lazy { "Play" }
    private val labelPause by lazy { "Pause" }
    private val labelPrevious by lazy { "Previous" }
    private val labelNext by lazy { "Next" }
    /**
     * Builds the previous, play/pause and next actions in that order; the player listener calls
     * this whenever the control icon must change. Previous and next show a disabled drawable when
     * the helper has no neighbour, but their broadcasts are still attached.
     */
    internal fun updatePictureInPictureActions() {
        val actions = ArrayList<RemoteAction>()
        // This is the PendingIntent that is invoked when a user clicks on the action item.
        // You need to use distinct request codes for play and pause, or the PendingIntent won't
        // be properly updated.
        var requestCode = REQUEST_PREVIOUS

        val previousIcon = if (playHelper.isHavePrevious()) {
            Icon.createWithResource(this, R.drawable.vec_previous_24)
        } else {
            Icon.createWithResource(this, R.drawable.vec_previous_disable_24)
        }

        var intent = PendingIntent.getBroadcast(this,
            requestCode, Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_PREVIOUS), PendingIntent.FLAG_IMMUTABLE)
        actions.add(RemoteAction(previousIcon, labelPrevious, labelPrevious, intent))

        val controlType: Int
        var label: String
        // While playing, the button uses REQUEST_PLAY (1) with CONTROL_TYPE_PAUSE and a pause
        // icon, so a tap pauses; while paused, it uses REQUEST_PAUSE (2) with CONTROL_TYPE_PLAY.
        requestCode = if (mVideoView.isPlaying) REQUEST_PLAY else REQUEST_PAUSE

        val iconId = if (mVideoView.isPlaying)
            R.drawable.vec_pause_24
        else
            R.drawable.vec_play_24

        label = if (mVideoView.isPlaying) labelPause else labelPlay
        controlType = if (mVideoView.isPlaying) CONTROL_TYPE_PAUSE else CONTROL_TYPE_PLAY
        intent =
                // This is the PendingIntent that is invoked when a user clicks on the action item.
                // You need to use distinct request codes for play and pause, or the PendingIntent won't
                // be properly updated.
                PendingIntent.getBroadcast(this,
                    requestCode, Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType), PendingIntent.FLAG_IMMUTABLE)
        var icon = Icon.createWithResource(this, iconId)
        actions.add(RemoteAction(icon, label, label, intent))

        val nextIcon = if (playHelper.isHaveNext()) {
            Icon.createWithResource(this, R.drawable.vec_next_24)
        } else {
            Icon.createWithResource(this, R.drawable.vec_next_disable_24)
        }

        intent = PendingIntent.getBroadcast(this,
            REQUEST_NEXT, Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT), PendingIntent.FLAG_IMMUTABLE)
        actions.add(RemoteAction(nextIcon, labelNext, labelNext, intent))

        // The builder is shared with minimize, so the aspect ratio set there carries into these
        // params.
        mPictureInPictureParamsBuilder.setActions(actions)
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build())
    }

    private val mReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            // Ignores anything that is not the media control action.
            if (intent == null || intent.getAction() != ACTION_MEDIA_CONTROL) {
                return
            }

            // This is where we are called back from Picture-in-Picture action
            // items.
            when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                CONTROL_TYPE_PLAY -> {
                    playHelper.play()
                }
                CONTROL_TYPE_PAUSE -> {
                    playHelper.pause()
                }
                CONTROL_TYPE_PREVIOUS -> {
                    // Previous and next pass -1 and 1 to the helper's exchange.
                    playHelper.exchange(-1)
                }
                CONTROL_TYPE_NEXT -> {
                    playHelper.exchange(1)
                }
            }
        }
    }

    /**
     * Runs when an existing instance is reused. Playback is stopped first, and helper data is only
     * replaced by non-null extras. The courseInfo field itself becomes null when the extra is
     * missing, so startAutoPlayCourse then falls back to playVideo(0, 0).
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        courseInfo = intent?.getParcelableExtra(KEY_COURSE_DETAIL)
        playInfo = intent?.getParcelableExtra(KEY_PLAY_INFO)
        playHelper.onStop()
        if (courseInfo != null) {
            playHelper.courseInfo = courseInfo!!
        }
        if (playInfo != null) {
            playHelper.playInfo = playInfo!!
        }
        resetParams()
        startAutoPlayCourse()
    }

    /**
     * Clears the resume state so the next onResume enters PiP again.
     */
    private fun resetParams() {
        navigatorCourse = false
        resumeCount = 0
        PipModelHelper.setInPipModel(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The system UI flags are applied before super.onCreate.
        initWindowFlags()
        super.onCreate(savedInstanceState)
        PipModelHelper.setInPipModel(true)
        setContentView(R.layout.activity_pip_play)

        courseInfo = intent.getParcelableExtra(KEY_COURSE_DETAIL)
        playInfo = intent.getParcelableExtra(KEY_PLAY_INFO)

        mVideoView = findViewById(R.id.apv_video_view)
        mProgress = findViewById(R.id.pb_progress)

        // A fresh PlayInfo stands in when none was passed; courseInfo may stay null.
        playHelper = PipPlayHelper(mVideoView, courseInfo, playInfo ?: PlayInfo())
        playHelper.mVideoPlayListener = object : PipPlayHelper.OnVideoPlayListener {
            override fun onProgress(playPosition: Long, bufferedPosition: Long, playDuration: Long) {
                // The max is reassigned only when the duration changes; all Long values are
                // narrowed with toInt.
                if (mProgress.max != playDuration.toInt()) {
                    mProgress.max = playDuration.toInt()
                }
                mProgress.progress = playPosition.toInt()
                mProgress.secondaryProgress = bufferedPosition.toInt()
            }

            override fun onUpdateControlIcon() {
                updatePictureInPictureActions()
            }

            override fun onUpdateStudyInfo(sectionId: String, duration: Int, progress: Long) {
                // The return exits the callback, so no study update is sent for a course without
                // an id.
                mViewModel.updateStudyInfo(courseInfo?.id ?: return, sectionId, duration, progress)
            }
        }
        startAutoPlayCourse()
    }

    private fun initWindowFlags() {
        val decorView = window.decorView
        // Lays the content out under the status and navigation bars and hides both, in sticky
        // immersive mode.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
            .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Sets the window to 200 by 100 dp through its layout attributes.
     */
    private fun resizePipActivity() {
        // Shrinks the activity window to 200 x 100 dp.
        val params = window.attributes
        val width = QMUIDisplayHelper.dp2px(this, 200)
        params.height = QMUIDisplayHelper.dp2px(this, 100)
        params.width = width
        window.attributes = params
    }

    /**
     * Looks for the node whose id equals the course's lastWatchedSectionId, recording its chapter
     * index and node index. Chapters with null children are skipped.
     */
    private fun startAutoPlayCourse() {
        var index = 0
        var nodeIndex = 0

        val courseInfo = this.courseInfo
        var targetNode: CourseNode? = null
        val lastWatchedSectionId = courseInfo?.lastWatchedSectionId
        val chapterList = courseInfo?.category

        if (courseInfo != null && lastWatchedSectionId != null && chapterList != null) {
            for (i in chapterList.indices) {
                val nodes = chapterList[i].children ?: continue
                for (j in nodes.indices) {
                    if (nodes[j].id == lastWatchedSectionId) {
                        targetNode = nodes[j]
                        index = i
                        nodeIndex = j
                        break
                    }
                }
            }
        }

        // The start position is the passed play position if set, then the node's saved progress,
        // then 0. For example, with no play info and a videoProgress of 5000, playback starts at
        // 5000.
        if (targetNode != null) {
            playHelper.playInfo.chapterPosition = index
            playHelper.playInfo.nodePosition = nodeIndex
            playHelper.playVideo(targetNode, playInfo?.playPosition ?: targetNode.videoProgress ?: 0L)
        } else {
            // With no matching node, or no course data, playback starts at 0, 0.
            playHelper.playVideo(0, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // The first start is skipped because startAutoPlayCourse already began playback.
        if (resumeCount > 0)
            playHelper.play()
    }

    override fun onResume() {
        super.onResume()

        // The first resume after launch or a new intent moves the activity straight into PiP.
        if (resumeCount == 0) {
            minimize()
        }

        // After launch, resume 1 enters PiP; expanding the window back gives resume 2, which marks
        // navigatorCourse and finishes.
        resumeCount++

        if (resumeCount >= 2) {
            navigatorCourse = true
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // On entering Picture-in-Picture mode, onPause is called, but not onStop.
        playHelper.onStop()
        // onStop finishes the activity unless it is already finishing, so closing the PiP window
        // ends it.
        if (!isFinishing) {
            finish()
        }
    }

    override fun onPictureInPictureModeChanged(
            isInPictureInPictureMode: Boolean,
            newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // This cast requires the video view's parent to be a RelativeLayout.
        val params = mVideoView.layoutParams as RelativeLayout.LayoutParams

        if (isInPictureInPictureMode) {
            // Starts receiving events from action items in PiP mode.

            params.height = RelativeLayout.LayoutParams.MATCH_PARENT
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT
            params.topMargin = 0
            // The receiver is not exported and lives only while in PiP; it is unregistered on
            // leaving PiP.
            registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL), Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Outside PiP the player is 235 dp tall and placed below the status bar.
            params.height = QMUIDisplayHelper.dp2px(this, 235)
            params.topMargin = QMUIDisplayHelper.getStatusBarHeight(this)
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT
            unregisterReceiver(mReceiver)
        }

        // Logs the new configuration as JSON.
        Timber.d(GsonFactory.getInstance().gson.toJson(newConfig))
    }

    /**
     * The PiP ratio is the narrower screen side over 235 dp in pixels. For example, 1080 px wide
     * at 3x density gives 1080/705.
     */
    internal fun minimize() {
        // Calculate the aspect ratio of the PiP screen.
        val aspectRatio = Rational(Math.min(QMUIDisplayHelper.getScreenWidth(this),
            QMUIDisplayHelper.getScreenHeight(this)),
            QMUIDisplayHelper.dp2px(this, 235))
        mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio)
        enterPictureInPictureMode(mPictureInPictureParamsBuilder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player reports the time watched and is released after the study update event is
        // posted and before the PiP flag is cleared.
        RxBus.getInstance().post(UpdateStudyEvent())
        playHelper.onDestroy()
        PipModelHelper.setInPipModel(false)
        PipModelHelper.checkMainExistActivity()
        // Posts the course, whether a second resume occurred, the last watched section id and the
        // final play position, which defaults to 0.
        RxBus.getInstance().post(PipDataEvent(courseInfo, navigatorCourse,
            courseInfo?.lastWatchedSectionId, playHelper.playInfo.playPosition ?: 0L))
    }

    override fun finish() {
        // Every finish drops the exit animation, matching activityStart.
        overridePendingTransition(0, 0)
        super.finish()
    }

    /**
     * Assigned in onCreate before the player listener can read it.
     */
    private lateinit var mProgress: ProgressBar
}
