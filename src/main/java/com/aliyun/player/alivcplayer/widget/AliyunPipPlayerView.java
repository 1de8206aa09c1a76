/*
 * Takes only the progress and network callbacks that BasePlayerView defines and forwards each one
 * to a listener the window sets. Play and pause are driven from outside through switchPlayerState.
 * Each callback is dropped while its listener is null, so the listeners can be set at any time.
 */
package com.aliyun.player.alivcplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 画中画播放器: the player of the picture-in-picture window. It has no controls of its own; the
 * window's actions drive it.
 */
public class AliyunPipPlayerView extends BasePlayerView {

    private OnVideoProgressListener mOnVideoProgressListener;
    private NetConnectedListener mNetConnectedListener;

    public AliyunPipPlayerView(Context context) {
        this(context, null);
    }

    public AliyunPipPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 播放/暂停切换 */
    public void switchPlayerState() {
        // Reads the current state at the moment of the call, so each call flips play and pause
        // once.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void setOnVideoProgressListener(OnVideoProgressListener listener) {
        mOnVideoProgressListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    @Override
    protected void onProgress(long position, long duration, long bufferedPosition) {
        // Progress that arrives before a listener is set is not stored or replayed.
        if (mOnVideoProgressListener != null) {
            mOnVideoProgressListener.onLoadProgress(position, duration, bufferedPosition);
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
        // isReconnect is passed through unchanged from the base class callback.
        if (mNetConnectedListener != null) {
            mNetConnectedListener.onReNetConnected(isReconnect);
        }
    }

    /**
     * 播放进度: position, duration and buffered position in ms.
     */
    public interface OnVideoProgressListener {
        void onLoadProgress(long position, long duration, long bufferedPosition);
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
}
