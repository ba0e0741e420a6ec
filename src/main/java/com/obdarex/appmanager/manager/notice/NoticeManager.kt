/*
 * Fetches feature tips from the server at most once a day and keeps the raw tips JSON and its
 * update time in GlobalConfig. Later it picks one tip to show. createTitleView calls getShowTips
 * and builds a TipsTitleView, or falls back to DefaultTitleView. It then records the shown id, so
 * the next call moves on to the following tip.
 */
package com.obdarex.appmanager.manager.notice

import android.content.Context
import android.view.View
import app.analytics.AnalyticsReporter
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.reflect.TypeToken
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider
import com.obdarex.appmanager.utils.GlobalConfig
import org.json.JSONObject
import app.log.JsonUtils
import app.network.json.JsonBeanRequest
import network.NetworkQueue

object NoticeManager {

    /**
     * 查询特性提示信息
     */
    fun fetchTips(force: Boolean = false) {
        val lastRequestTime = GlobalConfig.getTipsRequestTime()
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRequestTime < 86400000L && !force) {
            // 24 小时以内只查询一次
            return
        }
        // The time is saved before the request is sent, so a failed request still blocks retries
        // until the window passes. force skips the check but still resets the time.
        GlobalConfig.setTipsRequestTime(currentTime)

        val version = if (force) "" else "?local_version=${GlobalConfig.getTipsVersion()}"
        val url = "https://notice.example/app-manager/feature/notice/feature_tips$version"
        val request = JsonBeanRequest(Request.Method.GET, url, null,
            JSONObject::class.java, { error -> onNoticeError(url, error) },
            { onNoticeResponse(it) }
        )
        NetworkQueue.add(request)
    }

    private fun onNoticeResponse(obj: JSONObject) {
        // update_time acts as the tips version, and a missing field reads as 0. The tips string is
        // stored unparsed and is only decoded in getShowTips.
        val serverVersion = obj.optLong("update_time")
        if (serverVersion != GlobalConfig.getTipsVersion()) {
            GlobalConfig.setTipsVersion(serverVersion)
            GlobalConfig.setTips(obj.optString("tips"))
        }
    }

    private fun onNoticeError(url: String, error: VolleyError) {
        AnalyticsReporter.reportErrorInfo("request", "url:${url}, error:${error.message}")
    }

    /**
     * 创建标题视图
     */
    fun createTitleView(context: Context): View {
        var titleView: BaseTitleView? = null

        val tipsInfo = if (!GlobalConfig.isHideTipsInHome()) getShowTips() else null
        if (tipsInfo != null) {
            titleView = TipsTitleView(context).apply {
                setTipsInfo(tipsInfo)
            }
            // Storing this id makes getShowTips skip this tip next time, so tips rotate from one
            // title creation to the next.
            GlobalConfig.setLastShowTips(tipsInfo.id)
        }
        if (titleView == null) {
            titleView = DefaultTitleView(context)
        }

        // The theme is applied only when the context provides a non-null panel theme. Otherwise
        // the view keeps its layout colors.
        if (context is PanelThemeProvider) {
            context.panelTheme?.let {
                titleView.updateTheme(it)
            }
        }

        return titleView
    }

    /**
     * 获取将要展示的提示消息
     */
    fun getShowTips(): TipsInfo? {
        val tipsList = JsonUtils.fromJson<List<TipsInfo>>(
            GlobalConfig.getTips(),
            object : TypeToken<List<TipsInfo>>() {}.type
        ) ?: return null  // 获取失败
        val readTips = GlobalConfig.getReadTips()
        val lastShowTips = GlobalConfig.getLastShowTips()

        var nextTips: TipsInfo? = null
        var firstTips: TipsInfo? = null
        var findShow = false
        // Read ids are matched as strings in a comma-separated list. Example with ids 1, 2 and 3,
        // none read, last shown 2: 1 is kept as firstTips, 2 sets findShow, and 3 is returned.
        // With last shown 3, the loop ends with no next tip and 1 is returned. A list holding only
        // the last shown tip returns null.
        for (tips in tipsList) {
            if (tips.id == lastShowTips) {  // 和上次展示的同一条消息，跳过
                findShow = true
                continue
            }

            if (!tips.isSupport()) {  // 与版本不匹配
                continue
            }

            if (readTips!!.split(",").contains(tips.id.toString())) {  // 已读的跳过
                continue
            }

            if (findShow) {  // 找到下一条消息
                nextTips = tips
                break
            } else if (firstTips == null) {
                firstTips = tips
            }
        }
        return nextTips ?: firstTips
    }
}
