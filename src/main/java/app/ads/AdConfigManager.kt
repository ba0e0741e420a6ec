/*
 * Keeps an in-memory AdConfigInfo, filled first from the JSON string saved in GlobalConfig and
 * then refreshed from the server. refreshConfig parses the saved copy only on its first run, then
 * calls requestConfig, which decides whether a GET is sent at all. On success the raw JSON and the
 * request time are saved to GlobalConfig and parsed again; on failure the error is only reported
 * to analytics. adConfig changes only when parsing yields an object, so a payload that fails to
 * parse keeps the previous value.
 */
package app.ads

import android.text.TextUtils
import app.analytics.AnalyticsReporter
import app.log.CacheDurations
import app.log.JsonUtils
import app.log.Logger
import app.network.json.JsonBeanRequest
import network.NetworkQueue
import com.android.volley.VolleyError
import com.obdarex.appmanager.ad.data.AdConfigInfo
import com.obdarex.appmanager.utils.GlobalConfig
import org.json.JSONObject

/**
 * 广告配置管理器
 *
 * 管理广告配置的请求、解析和缓存
 */
object AdConfigManager {
    /**
     * Written only by parseConfig; readers may see null until a saved or fetched payload has
     * parsed.
     */
    var adConfig: AdConfigInfo? = null
        private set
    /**
     * Set once the saved copy is parsed, so later refreshConfig calls go straight to the network
     * check.
     */
    private var configLoaded = false

    /**
     * 刷新广告配置
     * 从缓存加载，然后按间隔发起网络请求更新
     */
    fun refreshConfig() {
        if (!configLoaded) {
            loadCachedConfig()
        }
        requestConfig()
    }

    /**
     * 从缓存加载配置
     */
    private fun loadCachedConfig() {
        val configJson = GlobalConfig.getAdConfig()!!
        parseConfig(configJson)
        configLoaded = true
    }

    /**
     * 按缓存间隔发起网络请求更新配置
     */
    private fun requestConfig() {
        val lastRequestTime = GlobalConfig.getAdConfigRequestTime()
        // The test-interface branch is checked first, so with it on a request goes out on every
        // call. Otherwise the distance to the last request time is compared with the cache
        // interval; e.g. with an interval of 600000 and a request 120000 ms ago, nothing is sent.
        val url = when {
            GlobalConfig.isT9TestInterface() -> {
                "https://s.appserver.example/app-manager/ad/ad_config_test"
            }
            Math.abs(System.currentTimeMillis() - lastRequestTime) < CacheDurations.default.interval() -> ""
            else -> "https://s.appserver.example/app-manager/ad/ad_config_v2"
        }
        if (TextUtils.isEmpty(url)) return
        NetworkQueue.add(
            JsonBeanRequest(
                0, // GET
                url,
                null,
                JSONObject::class.java,
                {
                    onConfigError(url, it)
                },
                {
                    onConfigResponse(it)
                }
            )
        )
    }

    private fun onConfigResponse(data: JSONObject) {
        // The time is saved only on success, so after a failed request the next refreshConfig
        // tries again at once.
        GlobalConfig.updateAdConfigRequestTime()
        val configJson = data.toString()
        GlobalConfig.setAdConfig(configJson)
        parseConfig(configJson)
    }

    private fun onConfigError(url: String, error: VolleyError) {
        AnalyticsReporter.reportErrorInfo("request", "url:$url, error:${error.message}")
    }

    private fun parseConfig(configJson: String) {
        Logger.d { "parseConfig : $configJson" }
        // A null result from fromJson returns early and leaves adConfig as it was.
        val info = JsonUtils.fromJson(configJson, AdConfigInfo::class.java) ?: return
        adConfig = info
    }
}
