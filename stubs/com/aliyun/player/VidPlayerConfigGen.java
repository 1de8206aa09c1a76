// Stand-in for the Aliyun player SDK (not served): extra play options of a vid source.
package com.aliyun.player;

public class VidPlayerConfigGen {

    private int mPreviewTime;

    /** Seconds a viewer without permission may watch. */
    public void setPreviewTime(int previewTime) {
        mPreviewTime = previewTime;
    }

    public int getPreviewTime() {
        return mPreviewTime;
    }
}
