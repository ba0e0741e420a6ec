/*
 * Supplies the app list selector with the whole app list from AppManager (getAppList called with
 * true) and a title read through the activity's string resources.
 */
package com.obdarex.appmanager.setting

import com.obdarex.appmanager.manager.AppInfo
import com.obdarex.appmanager.manager.AppManager

import selector.ListSelectorCallback

import xyz.obdarex.smartdrawer.R

internal class AllAppsListSource(private val activity: SettingActivity) : ListSelectorCallback {
    override fun getAppList(): List<AppInfo?> {
        return AppManager.getInstance().getAppList(true)
    }

    override fun getTitle(): String = activity.getString(R.string.setting_item_all_apps_list)
}
