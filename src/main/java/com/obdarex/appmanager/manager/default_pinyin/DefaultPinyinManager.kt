/*
 * Keeps the ObjectBox pinyin tag table in step with a remote list while keeping user-added tags.
 * fetchRemoteList fetches the JSON and hands it to syncFromJson. The remote update_time, stored in
 * the "default_pinyin" preferences, stops the same list from being applied twice. Remote tags are
 * stored with local=false, and tags from addIfAbsent with local=true.
 */
package com.obdarex.appmanager.manager.default_pinyin

import app.analytics.AnalyticsReporter
import com.android.volley.Request
import com.android.volley.Response
import com.obdarex.appmanager.utils.ObjectBoxManager
import appcontext.AppContextHolder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import app.network.json.JsonBeanRequest
import network.NetworkQueue
import org.json.JSONObject
import app.log.Logger
import util.PreferenceHelper
import xyz.obdarex.smartdrawer.R

object DefaultPinyinManager {

    private val preferences = PreferenceHelper.getPreferences("default_pinyin")

    fun getUpdateTime(): Long {
        return preferences.getLong("update_time", 0)
    }

    private fun setUpdateTime(updateTime: Long) {
        preferences.edit().putLong("update_time", updateTime).commit()
    }

    private fun getBox(): Box<TagBean> {
        return ObjectBoxManager.store.boxFor(TagBean::class.java)
    }

    /**
     * A missing or negative update_time, or one equal to the stored value, leaves the table
     * untouched.
     */
    fun syncFromJson(obj: JSONObject) {
        val updateTime = obj.optLong("update_time", -1)
        if (updateTime < 0) {
            return
        }
        if (getUpdateTime() == updateTime) {
            return
        }
        setUpdateTime(updateTime)
        // Loaded once. Each entry matched by name is removed from this list, so what remains
        // afterwards is entries absent from the remote list.
        val all = getBox().all
        val array = obj.optJSONArray("list")
        array?.let {
            val count = it.length()
            // Iterates indices 0 to count-1, and an empty array skips the loop.
            for (i in 1..count) {
                val item = it.optJSONObject(i - 1)
                val word = item.optString("word")
                val temp = all.find { e -> e.name == word }
                // A matched entry, even a local one, takes the remote pinyin and becomes remote.
                // Its enable flag is kept.
                if (temp != null) {
                    all.remove(temp)
                    val pinyin = item.optString("pinyin")
                    temp.pinyin = pinyin
                    temp.local = false
                    temp.save()
                } else {
                    val pinyin = item.optString("pinyin")
                    val enable = item.optBoolean("enable", true)
                    TagBean(name = word, pinyin = pinyin, enable = enable, local = false).save()
                }
            }
        }
        // Unmatched remote entries are deleted and local ones survive. For example, a user's "foo"
        // missing from the list stays.
        for (tagBean in all) {
            if (!tagBean.local) {
                tagBean.delete()
            }
        }
    }

    fun getAllTags(): MutableList<TagBean> {
        return getBox().all
    }

    fun getEnabledTags(): List<TagBean> {
        return getBox().query().equal(TagBean_.enable, true).build().find()
    }

    /**
     * Resetting the stored time lets the next sync with a non-zero update_time apply the list
     * again.
     */
    fun deleteRemoteTags() {
        getBox().query().equal(TagBean_.local, false).build().find().forEach {
            it.delete()
        }
        setUpdateTime(0)
    }

    fun addIfAbsent(word: String, pinyin: String): Boolean {
        // Matching ignores case, so "Abc" blocks adding "abc" and the method returns false.
        val exist = getBox().query().equal(TagBean_.name, word, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst()
        if (exist == null) {
            TagBean(name = word, pinyin = pinyin, local = true).save()
            AnalyticsReporter.reportCustomPinyin(word, pinyin)
            return true
        }
        return false
    }

    fun fetchRemoteList(callback: (Boolean, message: String) -> Unit) {
        // Failures while applying the response are reported through the same callback as network
        // errors.
        val listener = Response.Listener<JSONObject> {
            try {
                syncFromJson(it)
                callback.invoke(true, AppContextHolder.getString(R.string.default_pinyin_update_success))
            } catch (e: Exception) {
                Logger.logError(e)
                callback.invoke(false, AppContextHolder.getString(R.string.request_failed_click_to_retry))
            }
        }
        val errorListener = Response.ErrorListener {
            callback.invoke(false, AppContextHolder.getString(R.string.request_failed_click_to_retry))
        }
        val request = JsonBeanRequest(
            Request.Method.GET,
            "https://api.example/app-manager/feature/recommend_pinyin/list",
            cls = JSONObject::class.java,
            errorListener = errorListener,
            listener = listener
        )
        NetworkQueue.add(request)
    }
}
