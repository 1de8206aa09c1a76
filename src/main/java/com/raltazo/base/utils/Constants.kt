package com.raltazo.base.utils

import com.raltazo.base.BaseApplication
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.io.File

/**
 * 10-character dates such as 2023-06-28.
 */
val FORMAT_SHORT_TIME: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

/**
 * Dates with a time of day such as 2023-06-28 08:30:00.
 */
val FORMAT_LONG_TIME: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

/**
 * Root of the downloaded course videos, in the app's external files dir (internal files dir when
 * there is no external storage).
 */
val commonStoragePath: String
    get() = BaseApplication.instance().let {
        File(it.getExternalFilesDir(null) ?: it.filesDir, "download").absolutePath
    }

/**
 * Root of the per-course video cache.
 */
val commonCachePath: String
    get() = BaseApplication.instance().let {
        File(it.externalCacheDir ?: it.cacheDir, "video").absolutePath
    }
