package com.aliyun.player.alivcplayer.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式转换
 */
public class TimeFormater {

    /**
     * An expiration such as "2024-01-01T10:00:00Z" (GMT) in seconds since 1970; 0 when empty or not
     * in that form.
     */
    public static long getExpirationInGMTFormat(String expiration) {
        if (TextUtils.isEmpty(expiration)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(expiration).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
