/*
 * Supplies the app list selector with the AppManager apps that have no entries in
 * SearchItemRepository. The title comes from the activity's hide-apps string.
 */
package com.obdarex.appmanager.setting

import com.obdarex.appmanager.manager.AppInfo
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.t9.SearchItemRepository

import selector.ListSelectorCallback

import xyz.obdarex.smartdrawer.R

internal class HideAppsListSource(private val activity: SettingActivity) : ListSelectorCallback {
    override fun getAppList(): List<AppInfo?> {
        val apps = AppManager.getInstance().getAppList(true)
        val iterator = apps.iterator()
        // Keep only apps that have no search entries
        while (iterator.hasNext()) {
            val app = iterator.next()
            val items = SearchItemRepository.getEntriesByPackage(app.packageName)
            if (items.size > 0) {
                // Removing through the iterator prunes the list returned by getAppList in place
                // while it is walked. An app with even one search entry is dropped.
                iterator.remove()
            }
        }
        return apps
    }

    override fun getTitle(): String = activity.getString(R.string.setting_item_hide_apps)
}
