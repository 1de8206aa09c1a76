// Stand-in for the Aliyun player SDK (not served): the kinds of information the player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    /** Extra value: the play position in ms. */
    CurrentPosition,
    /** Extra value: the buffered position in ms. */
    BufferedPosition,
    CacheSuccess,
    SwitchToSoftwareVideoDecoder
}
