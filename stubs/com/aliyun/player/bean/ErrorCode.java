// Stand-in for the Aliyun player SDK (not served): the error codes the player reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The media could not be loaded. */
    ERROR_LOADING_TIMEOUT(0x20010001),
    /** The video service answered with an error, or could not be reached. */
    ERROR_SERVER_POP_UNKNOWN(0x20020001);

    private final int mValue;

    ErrorCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
