package com.aliyun.player.alivcplayer.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

/**
 * 亮度
 */
public class BrightnessDialog {

    /**
     * The activity window's brightness as 0-100; a window that follows the system gives the system
     * brightness (0-255 scaled to 0-100), and no activity gives 0.
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity == null) {
            return 0;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0) {
            return Math.round(brightness * 100);
        }
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return Math.round(system * 100 / 255f);
    }
}
