package com.raltazo.base.io.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltazo.base.objects.enums.DownloadStatus

/**
 * Database Entity for Course Video.
 */
@Entity(tableName = "video")
data class Video(
    @PrimaryKey var nodeId:String,
    @ColumnInfo(name="userId", index = true) var userId:String,
    @ColumnInfo(name="courseId", index = true) var courseId:String,
    @ColumnInfo var chapterId: String?,
    @ColumnInfo var chapterName: String?,
    @ColumnInfo var nodeName: String?,
    @ColumnInfo var mediaId: String?,
    @ColumnInfo var clarity: String?,
    @ColumnInfo var duration: Double?,
    @ColumnInfo var viewProgress: Long?,

    @ColumnInfo var fileCover: String?,
    @ColumnInfo var fileUrl: String,
    @ColumnInfo var fileSize: Long?,
    @ColumnInfo var progress: Long?,
    @ColumnInfo var speed: Long?,

    @ColumnInfo var status: DownloadStatus  = DownloadStatus.NONE
)
