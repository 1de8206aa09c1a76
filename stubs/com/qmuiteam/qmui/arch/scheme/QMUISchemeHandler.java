// Stand-in for QMUI arch's QMUISchemeHandler (not served by Maven Central): runs its interpolators on "<prefix>action?k=v&..." links.
package com.qmuiteam.qmui.arch.scheme;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QMUISchemeHandler {
    private final String mPrefix;
    private final long mBlockSameSchemeTimeout;
    private final List<QMUISchemeHandlerInterpolator> mInterpolators;
    private String mLastScheme;
    private long mLastHandledTime;

    private QMUISchemeHandler(Builder builder) {
        mPrefix = builder.mPrefix;
        mBlockSameSchemeTimeout = builder.mBlockSameSchemeTimeout;
        mInterpolators = new ArrayList<>(builder.mInterpolators);
    }

    /**
     * Runs the interpolators in order until one handles the link. False for a link without the prefix
     * or one nothing handled; the same link again within the block timeout counts as handled and runs nothing.
     */
    public boolean handle(String scheme) {
        if (scheme == null || !scheme.startsWith(mPrefix)) return false;
        long now = SystemClock.elapsedRealtime();
        if (scheme.equals(mLastScheme) && now - mLastHandledTime < mBlockSameSchemeTimeout) return true;
        String rest = scheme.substring(mPrefix.length());
        int query = rest.indexOf('?');
        String action = query < 0 ? rest : rest.substring(0, query);
        Map<String, String> params = new LinkedHashMap<>();
        if (query >= 0) {
            for (String pair : rest.substring(query + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        for (QMUISchemeHandlerInterpolator interpolator : mInterpolators) {
            if (interpolator.intercept(this, QMUISwipeBackActivityManager.getCurrentActivity(), action, params, scheme)) {
                mLastScheme = scheme;
                mLastHandledTime = now;
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private final String mPrefix;
        private long mBlockSameSchemeTimeout;
        private final List<QMUISchemeHandlerInterpolator> mInterpolators = new ArrayList<>();

        public Builder(@NonNull String prefix) {
            mPrefix = prefix;
        }

        /** Milliseconds in which the same link is not handled again. */
        public Builder blockSameSchemeTimeout(long timeout) {
            mBlockSameSchemeTimeout = timeout;
            return this;
        }

        public Builder addInterpolator(@NonNull QMUISchemeHandlerInterpolator interpolator) {
            mInterpolators.add(interpolator);
            return this;
        }

        public QMUISchemeHandler build() {
            return new QMUISchemeHandler(this);
        }
    }
}
