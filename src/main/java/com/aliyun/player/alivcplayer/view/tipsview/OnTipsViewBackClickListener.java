package com.aliyun.player.alivcplayer.view.tipsview;

/**
 * 提示框中的返回按钮点击监听
 */
public interface OnTipsViewBackClickListener {
    /**
     * 提示框中的返回按钮被点击
     */
    void onBackClick();
}
