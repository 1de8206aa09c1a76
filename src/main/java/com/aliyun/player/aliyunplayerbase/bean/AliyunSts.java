/*
 * Holds the STS temporary keys and their expiration as Gson parses them from the server's data
 * object; the expiration stays a raw string and is not parsed here.
 */
package com.aliyun.player.aliyunplayerbase.bean;

/**
 * 播放用的STS临时凭证
 */
public class AliyunSts {

    public static class StsBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /** e.g. 2024-01-01T10:00:00Z */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
