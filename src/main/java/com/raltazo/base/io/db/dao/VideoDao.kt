package com.raltazo.base.io.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.raltazo.base.io.db.entity.Video
import com.raltazo.base.objects.entity.CountTuple

@Dao
interface VideoDao {

    @Transaction
    @Query("SELECT * FROM video WHERE courseId=:courseId AND userId=:userId")
    fun getVideos(courseId: String, userId: String): List<Video>

    /**
     * nodeId is the primary key, so at most one row matches; null when none is stored.
     */
    @Transaction
    @Query("SELECT * FROM video WHERE nodeId=:nodeId AND userId=:userId")
    fun getVideoById(nodeId: String, userId: String): Video?

    /**
     * Sums over one course's videos; with no matching rows each SUM gives null, read as zero.
     */
    @Query("SELECT SUM(speed) AS totalSpeed, SUM(progress) AS totalProgress, SUM(duration) AS totalDuration, SUM(viewProgress) AS totalViewProgress FROM video WHERE courseId=:courseId AND userId=:userId")
    fun countCourseInfo(courseId: String, userId: String) : CountTuple

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(item:Video)

    @Query("DELETE FROM video WHERE courseId=:courseId AND userId=:userId")
    fun deleteVideos(courseId: String, userId: String)


}
