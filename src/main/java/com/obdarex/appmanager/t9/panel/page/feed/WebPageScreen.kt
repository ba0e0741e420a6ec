/*
 * A feed screen that shows a web page by url; its name and url can both be changed after creation,
 * and both are restored from JSON.
 */
package com.obdarex.appmanager.t9.panel.page.feed

import android.text.TextUtils
import screen.RenamableScreen
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class WebPageScreen(
    uuid: UUID,
    name: String,
    url: String,
    index: Int,
    isDefault: Boolean = false
) : FeedScreen(uuid, index, isDefault, "web_page"), RenamableScreen {
    var url: String = url
    var name: String = name

    override fun getScreenName(): String {
        return name
    }

    override fun setScreenName(name: String) {
        this.name = name
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun create(json: JSONObject): WebPageScreen {
            return WebPageScreen.fromJson(json)
        }

        @Throws(JSONException::class)
        fun fromJson(obj: JSONObject): WebPageScreen {
            val uuidStr = obj.optString("uuid")
            // An absent or empty uuid gets a fresh random one each time the object is parsed.
            val uuid =
                if (TextUtils.isEmpty(uuidStr)) UUID.randomUUID() else UUID.fromString(uuidStr)
            return WebPageScreen(
                uuid = uuid,
                name = obj.getString("name"), // 解析 name 字段
                url = obj.getString("url"),
                index = obj.optInt("index"),
                isDefault = obj.optBoolean("isDefault")
            )
        }
    }
}
