// Stand-in for UMeng's vivo push channel (not served): no vendor push service exists here.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
