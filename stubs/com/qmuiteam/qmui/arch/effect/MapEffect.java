// Stand-in for QMUI arch's MapEffect (not served by Maven Central): an effect carrying named values.
package com.qmuiteam.qmui.arch.effect;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class MapEffect extends Effect {
    private final Map<String, Object> mValues;

    public MapEffect(Map<String, ?> values) {
        mValues = new HashMap<>(values);
    }

    /** The value under key, or null. Handlers may also read it typed: getValue&lt;T&gt;(key) (QMUIFragmentMapEffectHandler). */
    @Nullable
    public Object getValue(String key) {
        return mValues.get(key);
    }
}
