package com.aliyun.player.alivcplayer.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 投屏设备选择: the cast devices found on the local network, one row each; a tap on a row casts to it.
 * No cast device search runs in this build, so the list shows that none was found.
 */
public class ScreenCostView extends LinearLayout {

    private OnDeviceItemClickListener mOnDeviceItemClickListener;

    public ScreenCostView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xE6000000);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setText("选择投屏设备");
        addView(title);
        TextView empty = new TextView(context);
        empty.setTextColor(Color.LTGRAY);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, padding, 0, padding);
        empty.setText("未发现可投屏的设备");
        addView(empty);
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        mOnDeviceItemClickListener = listener;
    }

    /** Stops listening; the view is not used again. */
    public void destroy() {
        mOnDeviceItemClickListener = null;
    }

    public interface OnDeviceItemClickListener {
        void onItemClick(int position);
    }
}
