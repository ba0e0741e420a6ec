/*
 * Room DAO for the log_stash table: inserts one log, reads a page of rows and deletes given rows.
 */
package db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import xyz.obdarex.actionrepoter.storage.Log

/**
 * The stored logs, read oldest first.
 */
@Dao
interface LogStashDao {
    @Insert
    fun insert(log: Log)

    /**
     * Returns rows with an id above startId, in ascending order, at most count of them.
     */
    @Query("SELECT * FROM log_stash WHERE id > :startId ORDER BY id LIMIT :count")
    fun query(startId: Int, count: Int): List<Log>

    @Delete
    fun delete(logs: List<Log>)
}
