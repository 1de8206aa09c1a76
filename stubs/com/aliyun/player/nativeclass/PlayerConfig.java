// Stand-in for the Aliyun player SDK (not served): the player's buffer and network settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Buffer (ms) needed before play starts. */
    public int mStartBufferDuration = 500;
    /** Buffer (ms) needed to resume after stalling. */
    public int mHighBufferDuration = 3000;
    /** Most the player buffers ahead (ms). */
    public int mMaxBufferDuration = 50000;
    public int mMaxDelayTime = 5000;
    public int mNetworkTimeout = 15000;
    public int mMaxProbeSize = -1;
    public String mReferrer;
    public String mHttpProxy;
    public int mNetworkRetryCount = 2;
    public boolean mEnableSEI;
    public boolean mClearFrameWhenStop;
}
