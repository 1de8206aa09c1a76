// Stand-in for the Aliyun player SDK (not served): the player's listener types, modes and states.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.StsInfo;

public interface IPlayer {

    /** Player states, as AliPlayer.getPlayerState() reports them; 0 is idle (no source yet). */
    int idle = 0;
    int preparing = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int completion = 5;
    int error = 6;

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnSeiDataListener {
        void onSeiData(int type, byte[] data);
    }

    interface OnVerifyStsCallback {
        StsStatus onVerifySts(StsInfo stsInfo);
    }

    enum StsStatus {
        Valid, Invalid, Pending
    }

    enum MirrorMode {
        MIRROR_MODE_NONE
    }

    enum RotateMode {
        ROTATE_0
    }
}
