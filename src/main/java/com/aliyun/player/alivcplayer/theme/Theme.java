package com.aliyun.player.alivcplayer.theme;

/**
 * 播放器主题: the colour of the player's controls.
 */
public enum Theme {
    Blue(0xFF2196F3);

    public final int color;

    Theme(int color) {
        this.color = color;
    }
}
