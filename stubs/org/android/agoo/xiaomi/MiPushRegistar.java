// Stand-in for UMeng's Xiaomi push channel (not served): no vendor push service exists here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
