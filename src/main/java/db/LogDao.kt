package db

import androidx.room.Room
import xyz.obdarex.actionrepoter.LogReporter
import xyz.obdarex.actionrepoter.storage.LogDB

/**
 * Holds the log database, opened on first use.
 */
object LogDao {
    private val database: LogDB by lazy {
        Room.databaseBuilder(LogReporter.getContext(), LogDB::class.java, "log_stash.db").build()
    }

    @JvmStatic
    fun logDao(): LogStashDao = database.logDao()
}
