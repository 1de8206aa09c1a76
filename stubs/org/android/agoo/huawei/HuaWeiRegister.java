// Stand-in for UMeng's Huawei push channel (not served): no vendor push service exists here.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
