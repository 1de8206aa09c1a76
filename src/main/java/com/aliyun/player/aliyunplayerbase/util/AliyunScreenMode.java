package com.aliyun.player.aliyunplayerbase.util;

/**
 * 播放器的屏幕模式: small (portrait, in the page) or full (landscape).
 */
public enum AliyunScreenMode {
    Small, Full
}
