/*
 * Turns a JSON array of screen objects into screens, choosing the subclass from each object's
 * "type" field.
 */
package com.obdarex.appmanager.t9.panel.page.feed

import app.log.Logger
import org.json.JSONArray
import org.json.JSONException

object FeedScreenListParser {
    @JvmStatic
    fun parseScreens(jsonArray: JSONArray): List<FeedScreen?> {
        val screens = ArrayList<FeedScreen?>()
        for (i in 0..<jsonArray.length()) {
            try {
                val screenObj = jsonArray.optJSONObject(i)
                val type = screenObj.optString("type")
                if (type == "category") {
                    screens.add(CategoryScreen.fromJson(screenObj))
                } else if (type == "web_page") {
                    screens.add(WebPageScreen.fromJson(screenObj))
                } else {
                    screens.add(CardListScreen.fromJson(screenObj))
                }
            } catch (e: JSONException) {
                Logger.logException(e)
            }
        }
        return screens

    }
}
