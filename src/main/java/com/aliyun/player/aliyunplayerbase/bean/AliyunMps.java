/*
 * Holds the MPS play credential: region, auth info, HLS URI token and a nested key set. Gson fills
 * the private fields from the server's data object, and there are only getters.
 */
package com.aliyun.player.aliyunplayerbase.bean;

/**
 * MPS播放凭证
 */
public class AliyunMps {

    public static class MpsBean {
        private String regionId;
        private String authInfo;
        private String hlsUriToken;
        /**
         * Parsed from the nested akInfo object of the same reply.
         */
        private AkInfo akInfo;

        public String getRegionId() {
            return regionId;
        }

        public String getAuthInfo() {
            return authInfo;
        }

        public String getHlsUriToken() {
            return hlsUriToken;
        }

        public AkInfo getAkInfo() {
            return akInfo;
        }
    }

    public static class AkInfo {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
