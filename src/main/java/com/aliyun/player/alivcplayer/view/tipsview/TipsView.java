package com.aliyun.player.alivcplayer.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 提示对话框: the tips shown over the player (network change, playing in a small window, error with
 * retry, replay). One tip shows at a time; the view is hidden while none shows.
 */
public class TipsView extends RelativeLayout {

    private NetChangeView mNetChangeView;
    private PipModelTipView mPipModelTipView;
    /** The error and replay tips: a text that is tapped. */
    private final TextView mMessageView;
    private OnTipClickListener mOnTipClickListener;
    private OnTipsViewBackClickListener mOnTipsViewBackClickListener;

    public TipsView(Context context) {
        super(context);
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mMessageView, params);
        setBackgroundColor(0x99000000);
        setClickable(true);
        hideAll();
    }

    /**
     * 移动网络提示: continue hides it and calls onContinuePlay.
     */
    public void showNetChangeTipView() {
        if (mNetChangeView == null) {
            mNetChangeView = new NetChangeView(getContext());
            mNetChangeView.setOnNetChangeClickListener(() -> {
                hideAll();
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onContinuePlay();
                }
            });
            mNetChangeView.setOnBackClickListener(mOnTipsViewBackClickListener);
            addView(mNetChangeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(mNetChangeView);
    }

    /**
     * 画中画提示: the video plays on in the small window.
     */
    public void showPipModelTipView() {
        if (mPipModelTipView == null) {
            mPipModelTipView = new PipModelTipView(getContext());
            mPipModelTipView.setOnBackClickListener(mOnTipsViewBackClickListener);
            addView(mPipModelTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(mPipModelTipView);
    }

    /**
     * 错误提示: a tap hides it and calls onRetryPlay with the error code.
     */
    public void showErrorTipView(final int errorCode, String msg) {
        mMessageView.setText(msg + "\n点击重试");
        mMessageView.setOnClickListener(v -> {
            hideAll();
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onRetryPlay(errorCode);
            }
        });
        show(mMessageView);
    }

    /**
     * 重播提示: a tap hides it and calls onReplay.
     */
    public void showReplayTipView() {
        mMessageView.setText("重播");
        mMessageView.setOnClickListener(v -> {
            hideAll();
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onReplay();
            }
        });
        show(mMessageView);
    }

    public void hideAll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        setVisibility(GONE);
    }

    private void show(View tip) {
        hideAll();
        tip.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        mOnTipClickListener = listener;
    }

    public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener listener) {
        mOnTipsViewBackClickListener = listener;
        if (mNetChangeView != null) {
            mNetChangeView.setOnBackClickListener(listener);
        }
        if (mPipModelTipView != null) {
            mPipModelTipView.setOnBackClickListener(listener);
        }
    }

    /**
     * 提示框中的点击事件
     */
    public interface OnTipClickListener {
        /** 移动网络下继续播放 */
        void onContinuePlay();

        /** 停止播放 */
        void onStopPlay();

        /** 刷新STS凭证 */
        void onRefreshSts();

        void onWait();

        /** 出错后重试 */
        void onRetryPlay(int errorCode);

        /** 重播 */
        void onReplay();

        void onExit();
    }
}
