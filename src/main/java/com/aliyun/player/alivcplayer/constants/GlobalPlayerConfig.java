package com.aliyun.player.alivcplayer.constants;

import com.aliyun.player.IPlayer;

/**
 * 播放器全局配置: the play source's keys and the player settings every player view is set up with.
 */
public class GlobalPlayerConfig {

    /**
     * 播放方式: a URL, or a vid with STS keys, a play-auth token or MPS keys.
     */
    public enum PLAYTYPE {
        URL, STS, AUTH, MPS
    }

    /** The course videos are played from their URLs. */
    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.URL;

    public static String mVid;
    public static String mRegion;
    public static String mPlayAuth;
    public static String mStsAccessKeyId;
    public static String mStsAccessKeySecret;
    public static String mStsSecurityToken;
    public static String mMpsRegion;
    public static String mMpsAuthInfo;
    public static String mMpsHlsUriToken;
    public static String mMpsAccessKeyId;
    public static String mMpsAccessKeySecret;
    public static String mMpsSecurityToken;
    /** Expiry of the live STS keys, e.g. 2024-01-01T10:00:00Z. */
    public static String mLiveExpiration;
    public static String mLiveStsAccessKeyId;
    public static String mLiveStsAccessKeySecret;
    public static String mLiveStsSecurityToken;

    /** 试看时长(秒), 0: no limit. */
    public static int mPreviewTime = 0;
    public static boolean mEnableHardDecodeType = true;
    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;

    /**
     * 播放器配置
     */
    public static class PlayConfig {
        public static int mStartBufferDuration = 500;
        public static int mHighBufferDuration = 3000;
        public static int mMaxBufferDuration = 50000;
        public static int mMaxDelayTime = 5000;
        public static int mNetworkTimeout = 15000;
        public static int mMaxProbeSize = -1;
        public static String mReferrer = "";
        public static String mHttpProxy = "";
        public static int mNetworkRetryCount = 2;
        public static boolean mEnableSei = false;
        public static boolean mEnableClearWhenStop = false;
        /** Keep playing while the page is in the background. */
        public static boolean mEnablePlayBackground = false;
        /** Ask vid sources for automatic definition switching. */
        public static boolean mAutoSwitchOpen = false;
    }
}
