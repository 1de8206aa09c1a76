package com.aliyun.player.alivcplayer.view.tipsview;

/**
 * 播放错误码定义
 */
public enum ErrorInfo {
    /**
     * 正常错误
     */
    Normal,
    /**
     * 无网络错误
     */
    UnConnectInternet,
    /**
     * 服务器解析错误
     */
    ServerResponseError,
    /**
     * 服务器请求错误
     */
    ServerRequestError,

}
