/*
 * Room converters storing a Joda DateTime as epoch milliseconds and back, with null staying null.
 */
package com.raltazo.base.io.db.convert

import androidx.room.TypeConverter
import org.joda.time.DateTime

/**
 * Database TypeConverters.
 */
class DateTimeConverter {

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): DateTime? {
        // Rebuilt in the default time zone.
        return timestamp?.let { DateTime(it) }
    }

    @TypeConverter
    fun toTimestamp(dateTime: DateTime?): Long? = dateTime?.millis
}
