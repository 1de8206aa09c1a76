/*
 * Room converters between DownloadStatus and its stored integer.
 */
package com.raltazo.base.io.db.convert

import androidx.room.TypeConverter
import com.raltazo.base.objects.enums.DownloadStatus

class DownloadStatusConverter {

    @TypeConverter
    fun fromStatus(status: Int?): DownloadStatus {
        // The stored int indexes values(); a null column reads as NONE, not null.
        return if (status != null) DownloadStatus.values()[status]
        else DownloadStatus.NONE
    }

    @TypeConverter
    fun toDownloadStatus(downloadStatus: DownloadStatus?): Int? {
        return downloadStatus?.status
    }
}
