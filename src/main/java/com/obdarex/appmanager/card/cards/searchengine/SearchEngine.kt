/*
 * Stores search engine entries in an ObjectBox box. Each entry has a display name, a URL template
 * with a %s slot, an icon URL and a default flag. getSearchEngines reads through seedDefaults, so
 * the box holds the built-in list before anything is returned. Seeding is guarded by a
 * GlobalConfig flag: once that flag is set, later calls return at once, and until then each call
 * clears the box and writes the defaults. save and delete act on the same box with the current
 * instance.
 */
package com.obdarex.appmanager.card.cards.searchengine

import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.ObjectBoxManager
import com.obdarex.appmanager.utils.Saveable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import java.io.Serializable

@Entity
class SearchEngine(
    @Id var id: Long = 0,
    var engineName: String,
    var engineUrl: String,
    var engineIcon: String,
    var isDefault: Boolean = false
) : Serializable, Saveable {

    /**
     * Removes the stored row with this object's id and returns the box's own Boolean result.
     */
    fun delete(): Boolean {
        return ObjectBoxManager.getStore().boxFor(SearchEngine::class.java).remove(this)
    }

    /**
     * With id 0, put inserts the entry and assigns it a new id; with an existing id, it overwrites
     * that row. The stored id is returned either way.
     */
    override fun save(): Long {
        return ObjectBoxManager.getStore().boxFor(SearchEngine::class.java).put(this)
    }

    companion object {
        private const val serialVersionUID = -8792864030554507626L

        fun getSearchEngines(): List<SearchEngine> {
            // make sure the default search engines have been imported to the database
            seedDefaults()

            // Falls back to an empty list, so callers never receive null.
            return ObjectBoxManager.getStore().boxFor(SearchEngine::class.java).all?: emptyList()
        }

        fun seedDefaults() {
            // After the first successful import this returns at once, so rows added or deleted
            // later are never reset.
            if (GlobalConfig.isDefaultSearchEngineImported()) {
                return
            }

            // import default search engine to database
            ObjectBoxManager.getStore().boxFor(SearchEngine::class.java).removeAll()
            // Every default has id 0, so the put below creates fresh rows. Each engineUrl holds
            // %s, which performSearch fills with the encoded query.
            val defaultSearchEngines = listOf(
                SearchEngine(
                    engineName = "百度",
                    engineUrl = "https://m.baidu.com/s?word=%s",
                    engineIcon = "https://www.baidu.com/favicon.ico",
                    isDefault = true
                ),
                SearchEngine(
                    engineName = "搜狗",
                    engineUrl = "https://m.sogou.com/web/searchList.jsp?keyword=%s",
                    engineIcon = "https://dlweb.sogoucdn.com/logo/images/2018/apple-touch-icon.png",
                    isDefault = true
                ),
                SearchEngine(
                    engineName = "360搜索",
                    engineUrl = "https://m.so.com/s?q=%s",
                    engineIcon = "https://m.so.com/favicon.png",
                    isDefault = true
                ),
                SearchEngine(
                    engineName = "必应",
                    engineUrl = "https://www.bing.com/search?q=%s",
                    engineIcon = "https://www.bing.com/sa/simg/favicon-trans-bg-blue-mg-png.png",
                    isDefault = true
                ),
                SearchEngine(
                    engineName = "Google",
                    engineUrl = "https://www.google.com/search?q=%s",
                    engineIcon = "https://www.google.com/images/branding/product_ios/1x/gsa_ios_57dp.png",
                    isDefault = true
                )
            )
            ObjectBoxManager.getStore().boxFor(SearchEngine::class.java).put(defaultSearchEngines)
            // The flag is set only after put returns; if the write fails, the next call clears the
            // box and seeds again.
            GlobalConfig.markDefaultSearchEngineImported()
        }
    }
}
