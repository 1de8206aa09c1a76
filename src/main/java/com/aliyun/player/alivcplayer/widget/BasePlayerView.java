/*
 * Wraps one AliPlayer in a RelativeLayout, with a black full-size child view as the play surface,
 * and adds course-node playback, pause and resume around the page lifecycle, and connectivity
 * tracking. The player's prepared and completion events go to listeners the caller sets at any
 * time. Info, state and error events go to overridable hooks, and position info becomes onProgress
 * calls that combine the current position, the player's duration and the last buffered position.
 * Subclasses supply the network-loss and reconnect hooks, which fire only after startNetWatch
 * registers its receiver. onDestroy unregisters that receiver and releases the player.
 */
package com.aliyun.player.alivcplayer.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.raltazo.base.objects.entity.CourseNode;
import com.raltazo.base.objects.entity.VideoInfo;

/**
 * What the course player views share: the play surface, the player behind it, the course node being
 * played and the network watch. The surface is a plain black view.
 */
public abstract class BasePlayerView extends RelativeLayout {

    /**
     * The field is final, so every method here talks to the one player created with the view.
     */
    protected final AliPlayer mAliPlayer = new AliPlayer();
    protected final View mSurfaceView;
    private CourseNode mPlayCourseNode;
    /** Play state when the page stopped, so onResume can go on playing. */
    private boolean mPlayingBeforeStop;
    /**
     * Last buffered position from the player's info events, kept so each CurrentPosition event can
     * pass it to onProgress; it is 0 until the first BufferedPosition event.
     */
    private long mBufferedPosition;
    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnInfoListener mOutInfoListener;
    private BroadcastReceiver mNetReceiver;
    /**
     * Starts as connected and non-mobile, so the first broadcast after registration can report a
     * loss or a switch to mobile but not a reconnect.
     */
    private boolean mNetConnected = true;
    private boolean mMobileNet;

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new View(context);
        mSurfaceView.setBackgroundColor(Color.BLACK);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The wrapper reads the listener field when the event fires, so the caller's listener may
        // be set before or after setPlayCourseNode; a null field drops the event.
        mAliPlayer.setOnPreparedListener(() -> {
            if (mOutPreparedListener != null) {
                mOutPreparedListener.onPrepared();
            }
        });
        mAliPlayer.setOnCompletionListener(() -> {
            if (mOutCompletionListener != null) {
                mOutCompletionListener.onCompletion();
            }
        });
        // Info passes through onInfo first, so progress is handled before the caller's info
        // listener sees the event.
        mAliPlayer.setOnInfoListener(this::onInfo);
        mAliPlayer.setOnStateChangedListener(this::onPlayStateChanged);
        mAliPlayer.setOnErrorListener(this::onError);
    }

    /**
     * Plays the node's video of the given clarity (e.g. "720"). The player cannot read a length from
     * the media, so it takes the video's duration, else the node's (seconds).
     */
    public void setPlayCourseNode(CourseNode courseNode, String clarity) {
        mPlayCourseNode = courseNode;
        VideoInfo video = null;
        // Takes the first video whose clarity equals the argument; TextUtils.equals counts two
        // nulls as equal. With no match, video stays null.
        if (courseNode != null && courseNode.getVideoList() != null) {
            for (VideoInfo info : courseNode.getVideoList()) {
                if (TextUtils.equals(info.getVideoClarity(), clarity)) {
                    video = info;
                    break;
                }
            }
        }
        // A matching video with duration 95.4 gives 95400 ms; with no match and a node duration of
        // 60.0 it gives 60000; with neither it gives 0.
        Double seconds = video != null && video.getVideoDuration() != null ? video.getVideoDuration()
                : courseNode != null ? courseNode.getDuration() : null;
        // With no matching video a null URL is passed, and prepare is still called.
        mAliPlayer.setDataSource(video == null ? null : video.getVideoUrl(),
                seconds == null ? 0 : Math.round(seconds * 1000));
        mAliPlayer.prepare();
    }

    public CourseNode getPlayCourseNode() {
        return mPlayCourseNode;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliPlayer.setAutoPlay(autoPlay);
    }

    /** 精准跳转 to the position (ms). */
    public void isAutoAccurate(long position) {
        mAliPlayer.seekTo(position);
    }

    public void start() {
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public boolean isPlaying() {
        // Only the started state counts as playing; prepared, paused and every other state return
        // false.
        return mAliPlayer.getPlayerState() == IPlayer.started;
    }

    public long getCurrentPosition() {
        return mAliPlayer.getCurrentPosition();
    }

    public int getPlayerState() {
        return mAliPlayer.getPlayerState();
    }

    public PlayerConfig getPlayerConfig() {
        return mAliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mAliPlayer.setConfig(playerConfig);
    }

    public void setEnableHardwareDecoder(boolean enable) {
        mAliPlayer.enableHardwareDecoder(enable);
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode mirrorMode) {
        mAliPlayer.setMirrorMode(mirrorMode);
    }

    public void setRenderRotate(IPlayer.RotateMode rotateMode) {
        mAliPlayer.setRotateMode(rotateMode);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOutPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutCompletionListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mOutInfoListener = listener;
    }

    /** The page went to the background: play pauses until onResume. */
    public void onStop() {
        // The state is saved before pausing, so a page stopped while already paused is not started
        // again on resume.
        mPlayingBeforeStop = isPlaying();
        mAliPlayer.pause();
    }

    public void onResume() {
        // Clearing the flag means a second onResume with no onStop in between does not call start
        // again.
        if (mPlayingBeforeStop) {
            mPlayingBeforeStop = false;
            mAliPlayer.start();
        }
    }

    public void onDestroy() {
        if (mNetReceiver != null) {
            // Unregisters on the application context, the same context startNetWatch registered
            // the receiver with.
            getContext().getApplicationContext().unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
        mAliPlayer.release();
    }

    /**
     * 网络监听: reports losing the network, getting it back and changing to a mobile network.
     */
    public void startNetWatch() {
        // A second call while watching returns here, so one receiver stays registered until
        // onDestroy clears the field.
        if (mNetReceiver != null) {
            return;
        }
        final ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast reads the current active network rather than the intent's extras.
                NetworkInfo info = manager.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                boolean mobile = connected && info.getType() == ConnectivityManager.TYPE_MOBILE;
                // Only changes are reported. For example, going from wifi to mobile keeps
                // connected true, so there is no reconnect call, while mobile goes from false to
                // true and onNetChangeToMobile fires.
                if (!connected && mNetConnected) {
                    onNetUnConnected();
                } else if (connected && !mNetConnected) {
                    onReNetConnected(true);
                }
                if (mobile && !mMobileNet) {
                    onNetChangeToMobile();
                }
                // The new state is saved after the callbacks, so each broadcast is compared with
                // the one before it.
                mNetConnected = connected;
                mMobileNet = mobile;
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        Context app = getContext().getApplicationContext();
        // From API 33 a runtime receiver takes an export flag; here it is registered as not
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(mNetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(mNetReceiver, filter);
        }
    }

    private void onInfo(InfoBean infoBean) {
        // BufferedPosition only updates the stored value, and CurrentPosition triggers onProgress;
        // every info event, of these two codes or any other, is then passed to the caller's
        // listener.
        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            mBufferedPosition = infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            onProgress(infoBean.getExtraValue(), mAliPlayer.getDuration(), mBufferedPosition);
        }
        if (mOutInfoListener != null) {
            mOutInfoListener.onInfo(infoBean);
        }
    }

    /** Called about once a second while playing (ms). */
    protected void onProgress(long position, long duration, long bufferedPosition) {
    }

    protected void onPlayStateChanged(int state) {
    }

    protected void onError(ErrorInfo errorInfo) {
    }

    protected abstract void onNetUnConnected();

    protected abstract void onReNetConnected(boolean isReconnect);

    protected void onNetChangeToMobile() {
    }
}
