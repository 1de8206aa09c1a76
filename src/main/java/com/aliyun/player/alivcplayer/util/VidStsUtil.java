/*
 * Builds Aliyun VidSts play sources for a vid in one of two ways. The synchronous overload copies
 * the region and STS keys that must already be stored in GlobalPlayerConfig. The asynchronous
 * overload asks GetAuthInformation for fresh keys and passes them to the listener without writing
 * them back into GlobalPlayerConfig.
 */
package com.aliyun.player.alivcplayer.util;

import com.aliyun.player.alivcplayer.constants.GlobalPlayerConfig;
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts;
import com.aliyun.player.aliyunplayerbase.net.GetAuthInformation;
import com.aliyun.player.source.VidSts;

/**
 * STS播放源
 */
public class VidStsUtil {

    /**
     * A source for the vid with the STS keys held in GlobalPlayerConfig.
     */
    public static VidSts getVidSts(String vid) {
        // Any GlobalPlayerConfig field that was never set reaches the source as null.
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        return vidSts;
    }

    /**
     * Fetches new STS keys from the server and hands them on with the vid.
     */
    public static void getVidSts(final String vid, final OnStsResultListener listener) {
        // The listener is called without a null check, so callers must pass one.
        new GetAuthInformation().getVideoPlayStsInfo(new GetAuthInformation.OnGetStsInfoListener() {
            @Override
            public void onGetStsError(String msg) {
                listener.onFail();
            }

            @Override
            public void onGetStsSuccess(AliyunSts.StsBean dataBean) {
                listener.onSuccess(vid, dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(),
                        dataBean.getSecurityToken());
            }
        });
    }

    public interface OnStsResultListener {
        void onSuccess(String vid, String akid, String akSecret, String token);

        void onFail();
    }
}
