/*
 * Room database holding one table of RecordingEntity rows, with a DAO to insert, update and fetch
 * them by id; get builds it once per process and hands every caller that same instance.
 */
package com.normelor.iptv.recording

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update

@Dao
interface RecordingDao {
    @Insert
    suspend fun insert(entity: RecordingEntity): Long

    @Update
    suspend fun update(entity: RecordingEntity)

    @Query("SELECT * FROM recordings WHERE id = :id")
    suspend fun get(id: Int): RecordingEntity?
}

/** The scheduled and finished recordings, kept on the device. */
@Database(entities = [RecordingEntity::class], version = 1, exportSchema = false)
abstract class RecordingDatabase : RoomDatabase() {
    abstract fun dao(): RecordingDao

    companion object {
        @Volatile
        private var instance: RecordingDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database exists, and
         * the second check inside synchronized stops two threads from each building one;
         * applicationContext keeps the instance from holding an Activity.
         */
        fun get(ctx: Context): RecordingDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(ctx.applicationContext, RecordingDatabase::class.java, "recordings.db")
                .build().also { instance = it }
        }
    }
}
