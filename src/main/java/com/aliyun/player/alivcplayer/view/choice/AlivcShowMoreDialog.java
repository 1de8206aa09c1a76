/*
 * A titleless, outside-tap-dismissable Dialog whose window position and size follow the player's
 * screen mode.
 */
package com.aliyun.player.alivcplayer.view.choice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;

/**
 * 更多弹窗: a panel over the player, along the bottom in the small screen and along the right side in
 * full screen.
 */
public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public void updateScreenModel(AliyunScreenMode screenMode) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        boolean full = screenMode == AliyunScreenMode.Full;
        window.setGravity(full ? Gravity.END : Gravity.BOTTOM);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // In full screen the panel takes half the screen width at full height, e.g. 540 of 1080
        // pixels. In the small screen it spans the full width and wraps its content in height.
        window.setLayout(full ? screenWidth / 2 : WindowManager.LayoutParams.MATCH_PARENT,
                full ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
