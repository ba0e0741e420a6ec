/*
 * Room converter that stores a String map as JSON text and reads it back.
 */
package xyz.obdarex.actionrepoter.storage

import app.log.JsonUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class LogTypeConverter {
    @TypeConverter
    fun mapToJson(map: Map<String, String>): String {
        return JsonUtils.toJson(map)
    }

    @TypeConverter
    fun string2Map(json: String): Map<String, String> {
        val type = object : TypeToken<Map<String, String>>() {}.type
        // If parsing yields null, an empty map is returned instead.
        return JsonUtils.fromJson<Map<String, String>>(json, type) ?: mapOf()
    }
}
