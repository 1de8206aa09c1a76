/*
 * Room data access for the course table, keyed by id; inserts replace any row already holding the
 * same id.
 */
package com.raltazo.base.io.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.raltazo.base.io.db.entity.Course

@Dao
interface CourseDao {

    /**
     * Returned courses have courseVideo left null, since Room ignores that field.
     */
    @Transaction
    @Query("SELECT * FROM course WHERE userId=:userId")
    fun getCourseList(userId: String): MutableList<Course>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(items:List<Course>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(item:Course)

    @Update
    fun update(item:Course)

    /**
     * Delete matches the row by its primary key id.
     */
    @Delete
    fun deleteCourse(course:Course)

}
