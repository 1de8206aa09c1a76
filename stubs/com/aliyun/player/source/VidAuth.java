// Stand-in for the Aliyun player SDK (not served): a video id played with a play-auth token.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;

import java.util.List;

/**
 * Holds the vid, region and play-auth token set on it; the play config and definitions are stored
 * but nothing here reads them back.
 */
public class VidAuth {

    private String mVid;
    private String mRegion;
    private String mPlayAuth;
    private VidPlayerConfigGen mPlayConfig;
    private List<Definition> mDefinitions;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        mPlayAuth = playAuth;
    }

    public void setPlayConfig(VidPlayerConfigGen playConfig) {
        mPlayConfig = playConfig;
    }

    public void setDefinition(List<Definition> definitions) {
        mDefinitions = definitions;
    }
}
