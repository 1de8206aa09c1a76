/*
 * Gives the app one Room database holding the Course and Video tables, with column types mapped by
 * the date-time and download-status converters. Room generates the DAO getters. The companion
 * builds the database from the application context on the first getInstance call, and later calls
 * return that same object.
 */
package com.raltazo.base.io.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.raltazo.base.BaseApplication
import com.raltazo.base.io.db.dao.CourseDao
import com.raltazo.base.io.db.convert.DateTimeConverter
import com.raltazo.base.io.db.convert.DownloadStatusConverter
import com.raltazo.base.io.db.dao.VideoDao
import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.io.db.entity.Video

@Database(entities = [Course::class, Video::class], version = 1, exportSchema = false)
@TypeConverters(DateTimeConverter::class, DownloadStatusConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun videoDao(): VideoDao
    abstract fun courseDao(): CourseDao

    companion object {
        private const val DB_NAME = "HealthCare.db"
        /**
         * SYNCHRONIZED means that when several threads make the first call at once, createInstance
         * still runs only once.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }
        /**
         * Each call builds a new database object on the same file, but getInstance reaches this
         * only once.
         */
        internal fun createInstance(): AppDatabase {
            val context = BaseApplication.instance().applicationContext
            return Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME).build()
        }

        fun getInstance(): AppDatabase = lazyInstance.value
    }
}
