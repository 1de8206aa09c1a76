package com.raltazo.base.io.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * Database Entity for Course.
 */
@Entity(tableName = "course")
data class Course(
    @PrimaryKey var id:String,
    @ColumnInfo(name="userId", index = true) var userId:String,
    @ColumnInfo var name: String?,
    @ColumnInfo var coverUrl:String?,
    @ColumnInfo var totalSize:Long?,
    @ColumnInfo var downloadProgress:Long?,
    @ColumnInfo var totalDuration:Double?,
    @ColumnInfo var viewProgress:Long?,
    @ColumnInfo var downloadSpeed:Long?,
    @ColumnInfo var createTime: DateTime,
    @ColumnInfo var clarity: String)
{
    /**
     * Ignored by Room, so it is not stored in the course table; videos are kept in the video
     * table, and DbDataObservable.getDownloadCourseList reads them back into it.
     */
    @Ignore var courseVideo: List<Video>? = null //Course包含的Video列表

}
