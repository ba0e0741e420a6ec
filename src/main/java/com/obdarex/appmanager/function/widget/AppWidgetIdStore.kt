package com.obdarex.appmanager.function.widget

import android.appwidget.AppWidgetHost
import app.log.getPref
import appcontext.AppContextHolder

object AppWidgetIdStore {
    /**
     * The app's widget host; WidgetEventCaptureActivity hosts its widgets under the same id.
     */
    private const val HOST_ID = 1
    private val prefs = "app_widget".getPref()
    /**
     * Ids are allocated by the AppWidgetHost, so they can be bound; the latest one is kept in
     * preferences.
     */
    fun nextId(): Int {
        val nextId = AppWidgetHost(AppContextHolder.get(), HOST_ID).allocateAppWidgetId()
        prefs.edit().putInt("latest_widget_id", nextId).apply()
        return nextId
    }

    /**
     * Gives an id that was not bound back to the host.
     */
    fun delete(id: Int) = AppWidgetHost(AppContextHolder.get(), HOST_ID).deleteAppWidgetId(id)
}
