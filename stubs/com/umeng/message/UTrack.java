// Stand-in for UMeng push (its served AAR lacks stack map frames, so the JVM refuses it): the alias callback type.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
