package com.obdarex.appmanager.function.widget

import app.log.getPref

object AppWidgetIdStore {
    private val prefs = "app_widget".getPref()
    /**
     * Ids start at 1 and increase by one per call; the counter survives restarts through
     * preferences.
     */
    fun nextId(): Int {
        val nextId = prefs.getInt("latest_widget_id", 1)
        prefs.edit().putInt("latest_widget_id", nextId + 1).apply()
        return nextId
    }
}
