/*
 * Shows a tip view for picture-in-picture mode whose only interactive part is a back button. Each
 * constructor inflates the layout, and clicks on the back button go to a listener the caller
 * registers.
 */
package com.aliyun.player.alivcplayer.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.alivcplayer.R;

/**
 * 画中画提示View
 */
public class PipModelTipView extends RelativeLayout {

    private OnTipsViewBackClickListener mOnTipsViewBackClickListener = null;

    public PipModelTipView(Context context) {
        super(context);
        init();
    }

    public PipModelTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PipModelTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. The click handler reads the listener when the click
     * happens, so it can be registered later.
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //添加child View
        View child = layoutInflater.inflate(R.layout.alivc_state_pip_model, this);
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
     * Takes the same callback type as the other tip views, and setting null turns the back button
     * into a no-op.
     */
    public void setOnBackClickListener(OnTipsViewBackClickListener listener) {
        this.mOnTipsViewBackClickListener = listener;
    }
}
