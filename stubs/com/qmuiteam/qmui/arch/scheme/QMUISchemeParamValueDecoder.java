// Stand-in for QMUI arch's QMUISchemeParamValueDecoder (not served by Maven Central): decodes URL-encoded link values.
package com.qmuiteam.qmui.arch.scheme;

import android.app.Activity;
import android.net.Uri;

import java.util.Map;

public class QMUISchemeParamValueDecoder implements QMUISchemeHandlerInterpolator {
    /** Decodes every value for the steps after it; it handles no link itself. */
    @Override
    public boolean intercept(QMUISchemeHandler handler, Activity activity, String action, Map<String, String> params, String origin) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entry.setValue(Uri.decode(entry.getValue()));
        }
        return false;
    }
}
