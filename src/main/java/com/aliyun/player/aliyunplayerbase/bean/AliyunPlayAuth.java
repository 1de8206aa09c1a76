/*
 * Holds the play-auth token that Gson reads from the server's data object.
 */
package com.aliyun.player.aliyunplayerbase.bean;

/**
 * 播放凭证
 */
public class AliyunPlayAuth {

    public static class PlayAuthBean {
        private String playAuth;

        public String getPlayAuth() {
            return playAuth;
        }
    }
}
