/*
 * A feed screen for one tag category: it stores only the category id and looks the tag up again on
 * every name request, so a renamed tag shows through without rewriting the screen.
 */
package com.obdarex.appmanager.t9.panel.page.feed

import android.text.TextUtils
import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.t9.tag.TagRepository
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class CategoryScreen(
    private val categoryId: Long,
    uuid: UUID = UUID.randomUUID(),
    index: Int,
    isDefault: Boolean = false
) : FeedScreen(uuid, index, isDefault, "category") {

    val categoryTag: TagInfo
        get() {
            val tag = TagRepository.findTagById(categoryId)
            // If the id no longer matches a tag, a fresh TagInfo named "Unknown" is returned
            // instead, so getScreenName never fails.
            return tag ?: TagInfo().apply { name = "Unknown" }
        }

    override fun getScreenName(): String {
        return categoryTag.name
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun create(json: JSONObject): CategoryScreen {
            return fromJson(json)
        }

        @Throws(JSONException::class)
        fun fromJson(obj: JSONObject): CategoryScreen {
            val uuidStr = obj.optString("uuid")
            val uuid =
                if (TextUtils.isEmpty(uuidStr)) UUID.randomUUID() else UUID.fromString(uuidStr)
            return CategoryScreen(
                uuid = uuid,
                categoryId = obj.getLong("categoryId"),
                index = obj.optInt("index"),
                isDefault = obj.optBoolean("isDefault")
            )
        }
    }
}
