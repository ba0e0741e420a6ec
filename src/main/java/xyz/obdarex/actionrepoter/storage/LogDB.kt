/*
 * Room database holding only Log rows at schema version 1, and exposing a LogStashDao.
 */
package xyz.obdarex.actionrepoter.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import db.LogStashDao

@Database(entities = [Log::class], version = 1, exportSchema = false)
abstract class LogDB : RoomDatabase() {

    abstract fun logDao(): LogStashDao

}
