/*
 * Builds a feed screen that holds an ordered, mutable list of cards and an editable name, and
 * restores such a screen from a JSON object. Parsing reads each entry of "cards" through the card
 * registry, then the uuid, name, index and default flag. It still returns a screen when the card
 * array is missing or broken.
 */
package com.obdarex.appmanager.t9.panel.page.feed

import android.text.TextUtils
import app.log.Logger
import card.CardRegistry
import com.obdarex.appmanager.card.base.CardInfo
import screen.RenamableScreen
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class CardListScreen(
    val cards: MutableList<CardInfo>,
    var name: String,
    uuid: UUID = UUID.randomUUID(),
    index: Int,
    isDefault: Boolean = false
) : FeedScreen(uuid, index, isDefault, "card_list"), RenamableScreen {
    override fun getScreenName(): String {
        return name
    }

    override fun setScreenName(name: String) {
        this.name = name
    }

    companion object {
        @JvmStatic
        fun create(json: JSONObject): FeedScreen {
            return CardListScreen.fromJson(json)
        }

        fun fromJson(obj: JSONObject): FeedScreen {
            val cards: MutableList<CardInfo> = ArrayList<CardInfo>()
            var jsonArray: JSONArray?
            try {
                // A missing "cards" key gives null here, so the screen is built with an empty card
                // list.
                jsonArray = obj.optJSONArray("cards")
                if (jsonArray != null) {
                    val length = jsonArray.length()
                    var i = 0
                    while (i < length) {
                        // An entry that is not a JSON object throws and ends the loop: with three
                        // entries and a bad second one, only the first card is kept.
                        val cardInfoFromJson = CardRegistry.parseCardInfoFromJson(
                            jsonArray.getJSONObject(i)
                        )
                        // Entries the registry cannot turn into a card are dropped without any
                        // log.
                        if (cardInfoFromJson != null) {
                            cards.add(cardInfoFromJson)
                        }
                        i++
                    }
                }
            } catch (e: JSONException) {
                Logger.logException(e)
            }
            val uuidStr = obj.optString("uuid")
            val uuid = if (!TextUtils.isEmpty(uuidStr)) {
                UUID.fromString(uuidStr)
            } else {
                UUID.randomUUID()
            }
            return CardListScreen(
                cards,
                obj.optString("name"),
                uuid,
                obj.optInt("index"),
                obj.optBoolean("isDefault")
            )
        }
    }
}
