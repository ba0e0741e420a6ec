/*
 * Room entity for one stashed log event in table log_stash, whose values map is stored as JSON
 * text through LogTypeConverter.
 */
package xyz.obdarex.actionrepoter.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.io.Serializable

@Entity(tableName = "log_stash")
@TypeConverters(LogTypeConverter::class)
data class Log(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "table") var table: String = "",
    @ColumnInfo(name = "create_time") var createTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "values") var values: Map<String, String> = mutableMapOf()
) : Serializable
