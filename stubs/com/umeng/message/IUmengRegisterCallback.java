// Stand-in for UMeng push (its served AAR lacks stack map frames, so the JVM refuses it): the registration callback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
