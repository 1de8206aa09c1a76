// Stand-in for UMeng share (not served): a WeChat mini-program card to share.
package com.umeng.socialize.media;

public class UMMin {
    public String title;
    public String description;
    public String path;
    public String userName;

    public UMMin(String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
