/*
 * Loads the theme store catalogue over the network and exposes the outcome through a LiveData
 * status and a shared list. requestStore marks the status as requesting and queues a GET. On
 * reply, it parses the JSON into ThemeStoreBean, replaces the list's contents with its themes and
 * marks success. A network error or a parse failure marks failure instead.
 */
package com.obdarex.appmanager.t9.panel.theme.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsReporter
import app.log.JsonUtils
import app.log.Logger
import com.android.volley.Request
import com.android.volley.Response
import com.obdarex.appmanager.netrequest.models.ThemeStoreBean
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.widget.RequestStatus
import org.json.JSONObject
import app.network.json.JsonBeanRequest
import network.NetworkQueue

class ThemeStoreViewModel : ViewModel() {
    val themeList = mutableListOf<PanelTheme>()
    val requestStatus = MutableLiveData(RequestStatus.IDEL)

    fun requestStore() {
        // Blocks duplicate requests while one is in flight; any other status lets a new request
        // start.
        if (requestStatus.value == RequestStatus.REQUESTING) return
        requestStatus.value = RequestStatus.REQUESTING
        val url = "https://store.example/app-manager/feature/theme/theme_store"
        val errorListener = Response.ErrorListener {
            requestStatus.value = RequestStatus.FAILED
            AnalyticsReporter.reportErrorInfo("request", "url:${url}, error:${it.message}")
        }
        val responseListener = Response.Listener<JSONObject> {
            try {
                val themeStoreBean =
                    JsonUtils.fromJson(it.toString(), ThemeStoreBean::class.java)
                // Cleared only after parsing succeeds, so a bad reply leaves the previous themes
                // in place.
                themeList.clear()
                themeList.addAll(themeStoreBean.themes)
                requestStatus.value = RequestStatus.SUCCESS
            } catch (e: Exception) {
                Logger.error(e)
                requestStatus.value = RequestStatus.FAILED
            }
        }
        NetworkQueue.add(
            JsonBeanRequest(
                Request.Method.GET, url, null, JSONObject::class.java,
                errorListener, responseListener
            )
        )
    }
}
