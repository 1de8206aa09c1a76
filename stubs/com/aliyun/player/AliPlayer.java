// Stand-in for the Aliyun player SDK (not served): keeps real play state and a clock-driven position, renders nothing.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

/**
 * A player without a decoder: the position runs on the main looper's clock (SystemClock.uptimeMillis)
 * at the set speed while started, and completion fires when it reaches the duration. It cannot read a
 * length from the media, so a URL source comes with its duration; a vid source needs the video
 * service, which is not here, so preparing one reports ERROR_SERVER_POP_UNKNOWN.
 * Every callback runs on the main looper.
 */
public class AliPlayer implements IPlayer {

    private static final String TAG = "AliPlayer";
    /** Interval (ms) of the position / buffered-position reports while playing. */
    private static final long REPORT_INTERVAL = 1000;

    private static boolean sLogEnabled;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayerConfig mConfig = new PlayerConfig();
    private String mUrl;
    private String mVid;
    private StsInfo mStsInfo;
    private long mDuration;
    private MediaInfo mMediaInfo;
    private int mState = idle;
    /** Position (ms) at mStartedAt, or the whole position while not started. */
    private long mPosition;
    private long mStartedAt;
    private float mSpeed = 1f;
    private boolean mAutoPlay;
    private boolean mEnableHardwareDecoder;
    private MirrorMode mMirrorMode = MirrorMode.MIRROR_MODE_NONE;
    private RotateMode mRotateMode = RotateMode.ROTATE_0;
    /** Counts prepare() calls, so a pending prepare of an older source does nothing. */
    private int mPrepareCount;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;
    private OnStateChangedListener mOnStateChangedListener;
    private OnSeiDataListener mOnSeiDataListener;
    private OnVerifyStsCallback mOnVerifyStsCallback;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != started) {
                return;
            }
            long position = getCurrentPosition();
            info(InfoCode.BufferedPosition, Math.min(mDuration, position + mConfig.mMaxBufferDuration));
            info(InfoCode.CurrentPosition, position);
            if (position >= mDuration) {
                mPosition = mDuration;
                setState(completion);
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
                return;
            }
            long untilEnd = (long) Math.ceil((mDuration - position) / mSpeed);
            mHandler.postDelayed(this, Math.min(REPORT_INTERVAL, untilEnd));
        }
    };

    /** Logs state changes and errors (the SDK's native log). */
    public static void enableLog(boolean enable) {
        sLogEnabled = enable;
    }

    /** A URL and its length in ms; the position goes back to 0. */
    public void setDataSource(String url, long duration) {
        setSource(url, null, duration);
    }

    public void setDataSource(VidSts vidSts) {
        setSource(null, vidSts.getVid(), 0);
    }

    public void setDataSource(VidAuth vidAuth) {
        setSource(null, vidAuth.getVid(), 0);
    }

    public void setDataSource(VidMps vidMps) {
        setSource(null, vidMps.getMediaId(), 0);
    }

    private void setSource(String url, String vid, long duration) {
        mHandler.removeCallbacks(mTick);
        mUrl = url;
        mVid = vid;
        mDuration = Math.max(0, duration);
        mPosition = 0;
        mMediaInfo = null;
        setState(idle);
    }

    /** New keys for the vid source being played. */
    public void updateStsInfo(StsInfo stsInfo) {
        mStsInfo = stsInfo;
    }

    /**
     * Prepares the source asynchronously: onPrepared is posted to the main looper, then play starts if
     * auto play is on. The position is kept, so preparing again resumes where play was.
     */
    public void prepare() {
        mPosition = getCurrentPosition();
        mHandler.removeCallbacks(mTick);
        final int prepareCount = ++mPrepareCount;
        setState(preparing);
        mHandler.post(() -> {
            if (prepareCount != mPrepareCount || mState != preparing) {
                return;
            }
            if (mVid != null) {
                error(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "no video service to resolve vid " + mVid);
                return;
            }
            if (mUrl == null || mUrl.isEmpty()) {
                error(ErrorCode.ERROR_LOADING_TIMEOUT, "no media to load");
                return;
            }
            mPosition = Math.min(mPosition, mDuration);
            mMediaInfo = new MediaInfo(null, mDuration);
            setState(prepared);
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            if (mAutoPlay && mState == prepared) {
                start();
            }
        });
    }

    /** Plays from the position; after completion, from the start. */
    public void start() {
        if (mState != prepared && mState != paused && mState != completion) {
            return;
        }
        if (mState == completion) {
            mPosition = 0;
        }
        mStartedAt = SystemClock.uptimeMillis();
        setState(started);
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void pause() {
        if (mState != started) {
            return;
        }
        mPosition = getCurrentPosition();
        mHandler.removeCallbacks(mTick);
        setState(paused);
    }

    /** Moves the position (ms), within 0..duration; playing goes on from there. */
    public void seekTo(long position) {
        if (mState == idle || mState == error) {
            return;
        }
        mPosition = Math.max(0, Math.min(position, mDuration));
        if (mState == started) {
            mStartedAt = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        } else if (mState == completion) {
            setState(paused);
        }
    }

    public long getCurrentPosition() {
        if (mState != started) {
            return mPosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        return Math.min(mDuration, mPosition + played);
    }

    public long getDuration() {
        return mDuration;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (mState == started) {
            mPosition = getCurrentPosition();
            mStartedAt = SystemClock.uptimeMillis();
            mSpeed = speed;
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        } else {
            mSpeed = speed;
        }
    }

    public int getPlayerState() {
        return mState;
    }

    /** Null until the source is prepared. */
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return mConfig;
    }

    public void setConfig(PlayerConfig config) {
        mConfig = config;
    }

    public void enableHardwareDecoder(boolean enable) {
        mEnableHardwareDecoder = enable;
    }

    public void setMirrorMode(MirrorMode mirrorMode) {
        mMirrorMode = mirrorMode;
    }

    public void setRotateMode(RotateMode rotateMode) {
        mRotateMode = rotateMode;
    }

    /** Stops play and drops the source and the listeners. */
    public void release() {
        setSource(null, null, 0);
        mPrepareCount++;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnInfoListener = null;
        mOnErrorListener = null;
        mOnStateChangedListener = null;
        mOnSeiDataListener = null;
        mOnVerifyStsCallback = null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    /** SEI data comes inside a video stream; this player reads no stream, so it never calls it. */
    public void setOnSeiDataListener(OnSeiDataListener listener) {
        mOnSeiDataListener = listener;
    }

    /** Asked before a vid source's keys are used; this player resolves no vid, so it never asks. */
    public void setOnVerifyStsCallback(OnVerifyStsCallback callback) {
        mOnVerifyStsCallback = callback;
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (sLogEnabled) {
            Log.d(TAG, "state " + state);
        }
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(state);
        }
    }

    private void info(InfoCode code, long value) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(new InfoBean(code, value));
        }
    }

    private void error(ErrorCode code, String msg) {
        if (sLogEnabled) {
            Log.e(TAG, code + ": " + msg);
        }
        setState(error);
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(new ErrorInfo(code, msg));
        }
    }
}
