// Stand-in for the Aliyun player SDK (not served): what the player knows of the prepared media.
package com.aliyun.player.nativeclass;

public class MediaInfo {

    private final String mVideoId;
    private final long mDuration;

    public MediaInfo(String videoId, long duration) {
        mVideoId = videoId;
        mDuration = duration;
    }

    /** The vid of a vid source; null for a URL. */
    public String getVideoId() {
        return mVideoId;
    }

    public long getDuration() {
        return mDuration;
    }
}
