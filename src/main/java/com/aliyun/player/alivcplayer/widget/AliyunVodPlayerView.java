/*
 * Wraps the player held by BasePlayerView in controls built in code: two translucent bars, a
 * TipsView drawn above them and a gesture detector. Button taps and player callbacks (progress,
 * state, error, network) update the labels and tips and are forwarded to listeners the page sets.
 * The back, share, quality, speed, small-window and cast buttons do nothing while their listener
 * is null. The screen mode, casting flag, mobile-network choice and brightness are kept here and
 * read by the gesture and tip handlers. A play source is set through one of the set methods, each
 * of which hides the tips and prepares the player.
 */
package com.aliyun.player.alivcplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayer.theme.Theme;
import com.aliyun.player.alivcplayer.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.alivcplayer.view.tipsview.TipsView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;
import com.raltazo.base.objects.entity.CourseNode;
import com.raltazo.base.objects.enums.SpeedValue;

import java.util.Locale;

/**
 * 点播播放器: the course page's player with its controls (back and share on top; play/pause, time,
 * quality, speed, small window, cast and full screen below) and its tips. A tap shows or hides the
 * controls, a vertical drag on the left half sets the brightness (0-100).
 */
public class AliyunVodPlayerView extends BasePlayerView {

    private final LinearLayout mTopBar;
    private final LinearLayout mBottomBar;
    private final TextView mPlayStateView;
    private final TextView mTimeView;
    private final TextView mQualityView;
    private final TextView mSpeedView;
    private final TipsView mTipsView;
    private final GestureDetector mGestureDetector;
    /**
     * Starts as Small. It changes only through changeScreenMode, so the orientationChange listener
     * hears every change once.
     */
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    /**
     * While true, a single tap goes to the casting listener instead of showing or hiding the bars.
     */
    private boolean mScreenCosting;
    /** The user chose to go on playing over a mobile network. */
    private boolean mContinueOnMobile;
    /**
     * Brightness from 0 to 100 as last passed to setScreenBrightness. The drag gesture starts from
     * this value.
     */
    private int mScreenBrightness;
    /**
     * Copy of mScreenBrightness taken on each touch down, so a drag is measured from where the
     * gesture began instead of being added up step by step.
     */
    private int mBrightnessAtDown;

    private OnChangePlayModelListener mOnChangePlayModelListener;
    private OnBackBtnClickListener mOnBackBtnClickListener;
    private OnShareClickListener mOnShareClickListener;
    private OnClingClickListener mOnClingClickListener;
    private OnQualityClickListener mOnQualityClickListener;
    private OnVideoSpeedClickListener mOnVideoSpeedClickListener;
    private OnControlViewHideListener mOnControlViewHideListener;
    private NetConnectedListener mNetConnectedListener;
    private OnScreenCostingVideoCompletionListener mOnScreenCostingVideoCompletionListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private OnScreenCostingSingleTagListener mOnScreenCostingSingleTagListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private TipsView.OnTipClickListener mOnTipClickListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before the buttons because the small-window click lambda reads this final field,
        // and Java does not allow a lambda to read a blank final field before it is assigned.
        mTipsView = new TipsView(context);
        mTopBar = addBar(ALIGN_PARENT_TOP);
        // Weight 1 lets the back button fill the bar, which pushes the share button to the right
        // end.
        addButton(mTopBar, "返回", v -> {
            if (mOnBackBtnClickListener != null) {
                mOnBackBtnClickListener.onClick();
            }
        }).setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton(mTopBar, "分享", v -> {
            if (mOnShareClickListener != null) {
                mOnShareClickListener.onClick();
            }
        });
        mBottomBar = addBar(ALIGN_PARENT_BOTTOM);
        // Play and pause switch even without a listener. The listener is then told the state that
        // results.
        mPlayStateView = addButton(mBottomBar, "播放", v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
            if (mOnPlayStateBtnClickListener != null) {
                mOnPlayStateBtnClickListener.onPlayBtnClick(getPlayerState());
            }
        });
        // A label without a click listener. Its weight of 1 pushes the later buttons to the right,
        // and it starts as "00:00/00:00".
        mTimeView = addButton(mBottomBar, formatTime(0) + "/" + formatTime(0), null);
        mTimeView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mQualityView = addButton(mBottomBar, "", v -> {
            if (mOnQualityClickListener != null) {
                mOnQualityClickListener.onQualityBtnClick(v);
            }
        });
        mSpeedView = addButton(mBottomBar, "1.0X", v -> {
            if (mOnVideoSpeedClickListener != null) {
                mOnVideoSpeedClickListener.onVideoSpeedBtnClick(v);
            }
        });
        // The picture-in-picture tip is shown only when a listener will handle the switch, and it
        // appears before that listener is called.
        addButton(mBottomBar, "小窗", v -> {
            if (mOnChangePlayModelListener != null) {
                mTipsView.showPipModelTipView();
                mOnChangePlayModelListener.onChangePlayModel();
            }
        });
        addButton(mBottomBar, "投屏", v -> {
            if (mOnClingClickListener != null) {
                mOnClingClickListener.onClick();
            }
        });
        addButton(mBottomBar, "全屏", v -> {
            Activity activity = getActivity();
            // The target mode comes from the current mode, so each tap toggles between Small and
            // Full.
            boolean toFull = mScreenMode == AliyunScreenMode.Small;
            if (activity != null) {
                activity.setRequestedOrientation(toFull ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // The mode is changed here directly, so the listener is told even when no Activity is
            // found. If the orientation change then comes back through onConfigurationChanged, the
            // guard in changeScreenMode stops a second notification.
            changeScreenMode(toFull ? AliyunScreenMode.Full : AliyunScreenMode.Small);
        });

        // Added after the bars so it draws over them.
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each tip action runs this view's own handling first where it has any, then forwards the
        // action to the page's listener.
        mTipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                // Remembered so that later calls to onNetChangeToMobile neither pause nor ask
                // again.
                mContinueOnMobile = true;
                start();
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onContinuePlay();
                }
            }

            @Override
            public void onStopPlay() {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onStopPlay();
                }
            }

            @Override
            public void onRefreshSts() {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onRefreshSts();
                }
            }

            @Override
            public void onWait() {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onWait();
                }
            }

            @Override
            public void onRetryPlay(int errorCode) {
                // The page's listener takes over the retry completely. Only when there is no
                // listener does this view prepare the same source again itself.
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onRetryPlay(errorCode);
                } else {
                    reTry();
                }
            }

            @Override
            public void onReplay() {
                // isAutoAccurate(0) runs before start so replay begins after it; the page is told
                // afterwards.
                isAutoAccurate(0);
                start();
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onReplay();
                }
            }

            @Override
            public void onExit() {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onExit();
                }
            }
        });

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // e1 in onScroll is this down event, so the brightness is computed from this
                // snapshot plus the total drag.
                mBrightnessAtDown = mScreenBrightness;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap while casting does not show or hide the controls.
                if (mScreenCosting) {
                    if (mOnScreenCostingSingleTagListener != null) {
                        mOnScreenCostingSingleTagListener.onScreenCostingSingleTag();
                    }
                } else {
                    // The top bar's visibility stands for both bars, because setControlsVisible
                    // always sets the two together.
                    setControlsVisible(mTopBar.getVisibility() != VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only drags that begin on the left half change brightness. A zero height would
                // otherwise divide by zero, and e1 can be null.
                if (e1 == null || e1.getX() > getWidth() / 2f || getHeight() == 0) {
                    return false;
                }
                // Dragging up raises the value. With height 1000, a start of 40 and a move from
                // y=800 to y=600: (800-600)*100/1000 = 20, giving 60. The result is clamped to
                // 0-100.
                int brightness = Math.max(0, Math.min(100,
                        mBrightnessAtDown + Math.round((e1.getY() - e2.getY()) * 100 / getHeight())));
                // With a listener, the value is only reported and mScreenBrightness stays as it
                // was until the page calls setScreenBrightness. Without a listener, the value is
                // stored here.
                if (brightness != mScreenBrightness) {
                    if (mOnScreenBrightnessListener != null) {
                        mOnScreenBrightnessListener.onScreenBrightness(brightness);
                    } else {
                        setScreenBrightness(brightness);
                    }
                }
                return true;
            }
        });
    }

    /**
     * verb is a RelativeLayout rule such as ALIGN_PARENT_TOP. The bar fills the width on a
     * translucent black background.
     */
    private LinearLayout addBar(int verb) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(0x66000000);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(verb);
        addView(bar, params);
        return bar;
    }

    /**
     * The 8dp padding is converted to pixels, e.g. 24 px at density 3. A null listener leaves the
     * text not clickable.
     */
    private TextView addButton(LinearLayout bar, String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(0xFFFFFFFF);
        button.setText(text);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
        bar.addView(button);
        return button;
    }

    private void setControlsVisible(boolean visible) {
        mTopBar.setVisibility(visible ? VISIBLE : GONE);
        mBottomBar.setVisibility(visible ? VISIBLE : GONE);
        // Only hiding notifies the listener; showing the bars does not.
        if (!visible && mOnControlViewHideListener != null) {
            mOnControlViewHideListener.onControlViewHide();
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps nested ContextWrappers until it reaches an Activity. A context that is neither
        // an Activity nor a wrapper gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        // Calling again with the same mode does nothing, so the listener is not told twice.
        if (mScreenMode == mode) {
            return;
        }
        mScreenMode = mode;
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.orientationChange(mode == AliyunScreenMode.Full, mode);
        }
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives "02:05" and 3725000 ms gives "62:05".
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; the default handling runs only when the detector
        // does not consume the event.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The mode follows the real orientation, including turns not started by the full-screen
        // button.
        changeScreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? AliyunScreenMode.Full : AliyunScreenMode.Small);
    }

    /**
     * Back in full screen goes back to the small screen and returns false (handled); any other key
     * returns true (not handled here).
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Portrait is requested before the mode changes, mirroring the full-screen button.
        if (keyCode == KeyEvent.KEYCODE_BACK && mScreenMode == AliyunScreenMode.Full) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    @Override
    public void setPlayCourseNode(CourseNode courseNode, String clarity) {
        // Tips left from the previous source are cleared before the new one loads.
        mTipsView.hideAll();
        super.setPlayCourseNode(courseNode, clarity);
    }

    public void setVidSts(VidSts vidSts) {
        mTipsView.hideAll();
        // The data source must be set before prepare. The other two setters follow the same order.
        mAliPlayer.setDataSource(vidSts);
        mAliPlayer.prepare();
    }

    public void setAuthInfo(VidAuth vidAuth) {
        mTipsView.hideAll();
        mAliPlayer.setDataSource(vidAuth);
        mAliPlayer.prepare();
    }

    public void setVidMps(VidMps vidMps) {
        mTipsView.hideAll();
        mAliPlayer.setDataSource(vidMps);
        mAliPlayer.prepare();
    }

    public void updateStsInfo(StsInfo stsInfo) {
        // Hands new STS keys to the running player without preparing it again.
        mAliPlayer.updateStsInfo(stsInfo);
    }

    /** 重试: prepares the same source again and goes on from the current position. */
    public void reTry() {
        mTipsView.hideAll();
        mAliPlayer.prepare();
    }

    public MediaInfo getMediaInfo() {
        return mAliPlayer.getMediaInfo();
    }

    public void setTheme(Theme theme) {
        // Only the quality and speed labels take the theme colour.
        mQualityView.setTextColor(theme.color);
        mSpeedView.setTextColor(theme.color);
    }

    public void setQualityTxt(String quality) {
        mQualityView.setText(quality);
    }

    /** null plays at normal speed. */
    public void changeSpeed(SpeedValue speedValue) {
        // The label is built from the float, e.g. 1.5 shows "1.5X" and null shows "1.0X", the same
        // as the initial label.
        float speed = speedValue == null ? 1f : speedValue.speed;
        mAliPlayer.setSpeed(speed);
        mSpeedView.setText(speed + "X");
    }

    public void setScreenBrightness(int brightness) {
        // Only stores the value that the next drag starts from; it does not change the window's
        // brightness.
        mScreenBrightness = brightness;
    }

    public void enableNativeLog() {
        AliPlayer.enableLog(true);
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    public void showReplay() {
        mTipsView.showReplayTipView();
    }

    /** Hides the tips over the video. */
    public void hideAllView() {
        mTipsView.hideAll();
    }

    /** 投屏播放: the cast device plays the video, so play here pauses. */
    public void screenCostPlay() {
        // The flag is set first so that later taps are routed to the casting listener.
        mScreenCosting = true;
        pause();
    }

    public void screenCostStop() {
        mScreenCosting = false;
    }

    public boolean isCreenCosting() {
        return mScreenCosting;
    }

    @Override
    protected void onProgress(long position, long duration, long bufferedPosition) {
        mTimeView.setText(formatTime(position) + "/" + formatTime(duration));
    }

    @Override
    protected void onPlayStateChanged(int state) {
        // The button shows the action a tap will take: "暂停" while started and "播放" in any other
        // state.
        mPlayStateView.setText(state == IPlayer.started ? "暂停" : "播放");
        if (state == IPlayer.prepared) {
            // Fills in the duration on prepare, so the label is right before the first progress
            // callback.
            mTimeView.setText(formatTime(getCurrentPosition()) + "/" + formatTime(mAliPlayer.getDuration()));
        }
    }

    @Override
    protected void onError(ErrorInfo errorInfo) {
        // A tap on this tip leads back to onRetryPlay with this code. The page's error listener is
        // also told straight away.
        mTipsView.showErrorTipView(errorInfo.getCode().getValue(), errorInfo.getMsg());
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(errorInfo);
        }
    }

    @Override
    protected void onNetUnConnected() {
        if (mNetConnectedListener != null) {
            mNetConnectedListener.onNetUnConnected();
        }
    }

    @Override
    protected void onReNetConnected(boolean isReconnect) {
        if (mNetConnectedListener != null) {
            mNetConnectedListener.onReNetConnected(isReconnect);
        }
    }

    /** On a mobile network play pauses and asks whether to go on, unless the user already chose to. */
    @Override
    protected void onNetChangeToMobile() {
        // Only interrupts playback that is running, so a source that is paused or not yet started
        // is not asked about.
        if (isPlaying() && !mContinueOnMobile) {
            pause();
            mTipsView.showNetChangeTipView();
        }
    }

    /** Whether play goes on over a mobile network without asking (the user's stored choice). */
    public void setContinueOnMobile(boolean continueOnMobile) {
        mContinueOnMobile = continueOnMobile;
    }

    public void setOnChangePlayModelListener(OnChangePlayModelListener listener) {
        mOnChangePlayModelListener = listener;
    }

    public void setOnBackBtnClickListener(OnBackBtnClickListener listener) {
        mOnBackBtnClickListener = listener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        mOnShareClickListener = listener;
    }

    public void setOnClingClickListener(OnClingClickListener listener) {
        mOnClingClickListener = listener;
    }

    public void setOnQualityClickListener(OnQualityClickListener listener) {
        mOnQualityClickListener = listener;
    }

    public void setOnVideoSpeedClickListener(OnVideoSpeedClickListener listener) {
        mOnVideoSpeedClickListener = listener;
    }

    public void setOnControlViewHideListener(OnControlViewHideListener listener) {
        mOnControlViewHideListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void setOnScreenCostingVideoCompletionListener(OnScreenCostingVideoCompletionListener listener) {
        mOnScreenCostingVideoCompletionListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        mOnTimeExpiredErrorListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOnPlayStateBtnClickListener = listener;
    }

    public void setOnScreenCostingSingleTagListener(OnScreenCostingSingleTagListener listener) {
        mOnScreenCostingSingleTagListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOutOnSeiDataListener(IPlayer.OnSeiDataListener listener) {
        mAliPlayer.setOnSeiDataListener(listener);
    }

    public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
        mOnTipClickListener = listener;
    }

    public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener listener) {
        // TipsView applies the listener both to the tips it already holds and to those it creates
        // later.
        mTipsView.setOnTipsViewBackClickListener(listener);
    }

    public void setOutOnVerifyStsCallback(IPlayer.OnVerifyStsCallback callback) {
        mAliPlayer.setOnVerifyStsCallback(callback);
    }

    /** 切换到画中画 */
    public interface OnChangePlayModelListener {
        void onChangePlayModel();
    }

    public interface OnBackBtnClickListener {
        void onClick();
    }

    public interface OnShareClickListener {
        void onClick();
    }

    /** 投屏按钮 */
    public interface OnClingClickListener {
        void onClick();
    }

    public interface OnQualityClickListener {
        void onQualityBtnClick(View view);
    }

    public interface OnVideoSpeedClickListener {
        void onVideoSpeedBtnClick(View view);
    }

    public interface OnControlViewHideListener {
        void onControlViewHide();
    }

    /**
     * 网络连接监听
     */
    public interface NetConnectedListener {
        /** 网络已连接 */
        void onReNetConnected(boolean isReconnect);

        /** 网络未连接 */
        void onNetUnConnected();
    }

    /** 投屏播放完成 */
    public interface OnScreenCostingVideoCompletionListener {
        void onScreenCostingVideoCompletion();
    }

    /** 横竖屏切换 */
    public interface OnOrientationChangeListener {
        /**
         * isLandscape is true exactly when mode is Full.
         */
        void orientationChange(boolean isLandscape, AliyunScreenMode mode);
    }

    /** 播放凭证过期 */
    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnPlayStateBtnClickListener {
        /**
         * Receives the value of getPlayerState read right after play or pause was switched.
         */
        void onPlayBtnClick(int playerState);
    }

    /** 投屏中单击 */
    public interface OnScreenCostingSingleTagListener {
        void onScreenCostingSingleTag();
    }

    /** 手势调节亮度, 0-100 */
    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }
}
