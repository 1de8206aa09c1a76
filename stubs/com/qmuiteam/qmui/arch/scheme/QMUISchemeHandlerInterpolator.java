// Stand-in for QMUI arch (not served by Maven Central): a step QMUISchemeHandler runs on each link; true when it handled the link.
package com.qmuiteam.qmui.arch.scheme;

import android.app.Activity;

import java.util.Map;

public interface QMUISchemeHandlerInterpolator {
    /**
     * @param activity the current activity, or null
     * @param action   the link's part between the prefix and '?'
     * @param params   the link's query values, by name; a step may change them for the next steps
     * @param origin   the whole link
     */
    boolean intercept(QMUISchemeHandler handler, Activity activity, String action, Map<String, String> params, String origin);
}
