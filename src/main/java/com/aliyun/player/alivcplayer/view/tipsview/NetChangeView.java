/*
 * Shows a prompt, used when the network changes during playback, that includes the remaining video
 * size and gives the user a continue-play button and a back button. Every constructor calls init,
 * which inflates the layout, sets the tip text and wires both buttons to whichever listeners are
 * set at click time. Callers update the size with showNeedSize and register callbacks with the two
 * setters, in any order.
 */
package com.aliyun.player.alivcplayer.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayer.R;
import com.liulishuo.okdownload.core.Util;

import java.util.Locale;

/**
 * 网络改变时的提示
 */
public class NetChangeView extends RelativeLayout {

    /**
     * 提示显示的文本
     */
    private TextView mTipText;
    /**
     * 当前网络变化提示及下载需要的视频大小<br/>
     */
    private long videoSize;
    /**
     * 网络变化时的点击事件监听
     */
    private OnNetChangeClickListener mOnNetChangeClickListener = null;
    /**
     * Null until setOnBackClickListener is called, and back clicks are ignored while it is null.
     */
    private OnTipsViewBackClickListener mOnTipsViewBackClickListener = null;

    public NetChangeView(Context context) {
        super(context);
        init();
    }

    public NetChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor runs this once. Passing this view as the inflate root attaches the layout
     * to it, so the findViewById lookups below search the inflated layout.
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //添加child View
        View child = layoutInflater.inflate(R.layout.alivc_state_netchange, this);
        //提示文本
        mTipText = (TextView) child.findViewById(R.id.tip_msg);
        // videoSize is still 0 here because no showNeedSize call can happen before construction
        // ends, so the first text formats a zero byte count.
        mTipText.setText(
                String.format(Locale.getDefault(),
                        getResources().getString(R.string.alivc_state_net_mobile), Util.humanReadableBytes(videoSize,
                                true)));
        // The listener is read when the click happens, so a listener set after construction still
        // receives the click, and a null listener makes the click do nothing.
        child.findViewById(R.id.continue_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNetChangeClickListener != null) {
                    mOnNetChangeClickListener.onContinuePlay();
                }
            }
        });
        ImageView backView = (ImageView) child.findViewById(R.id.iv_back);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTipsViewBackClickListener != null) {
                    mOnTipsViewBackClickListener.onBackClick();
                }
            }
        });
    }

    /**
     * 当播放过程中，网络发生变化时，显示的文字
     *
     * @param size 网络改变时，剩余的视频大小
     */
    public void showNeedSize(long size) {
        // Stores the size and rebuilds the text from the same format string init uses, so the
        // shown text matches the latest size.
        this.videoSize = size;
        // mTipText is set during construction, so this check only guards against a failed layout
        // lookup.
        if (mTipText != null) {
            mTipText.setText(
                    String.format(Locale.getDefault(),
                            getResources().getString(R.string.alivc_state_net_mobile), Util.humanReadableBytes
                                    (videoSize, true)));
        }
    }

    /**
     * 网络变化时的点击事件监听
     */
    public interface OnNetChangeClickListener {

        /**
         * 点击继续播放，切换到移动网络继续播放
         */
        void onContinuePlay();
    }

    /**
     * 设置网络变化时的 View 的点击监听
     *
     * @param listener 点击监听
     */
    public void setOnNetChangeClickListener(OnNetChangeClickListener listener) {
        this.mOnNetChangeClickListener = listener;
    }

    /**
     * Replaces any earlier back listener, and passing null stops back clicks from being forwarded.
     */
    public void setOnBackClickListener(OnTipsViewBackClickListener listener) {
        this.mOnTipsViewBackClickListener = listener;
    }
}
