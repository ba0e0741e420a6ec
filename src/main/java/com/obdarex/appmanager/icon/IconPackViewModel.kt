/*
 * Holds the selected icon-pack package and loads the list of apps that provide packs. The list is
 * fetched on the Default dispatcher and handed back on Main. The pack in use at creation is kept
 * so that onExit bumps IconLoader.cacheVersion and reloads the pack only when the stored choice
 * has changed.
 */
package com.obdarex.appmanager.icon

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdarex.appmanager.manager.AppInfo
import com.obdarex.appmanager.utils.GlobalConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import app.log.Logger

class IconPackViewModel : ViewModel() {
    /**
     * Captured once when the view model is created; onExit compares the stored pack against this
     * value.
     */
    private val enterPack = GlobalConfig.getIconPack()

    val selectedIconPackLiveData = MutableLiveData<String>(GlobalConfig.getIconPack())

    fun launchIconPacks(callback: (List<AppInfo>) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            Logger.i("thread:${Thread.currentThread().name}")
            val list = IconPackManager.getAppsWithIconPack()
            // Switch back to Main because the callback updates views.
            withContext(Dispatchers.Main) {
                callback(list)
            }
        }
    }

    fun onExit() {
        // The icon pack changed: invalidate cached icons and reload the pack
        if (!TextUtils.equals(enterPack, GlobalConfig.getIconPack())) {
            IconLoader.cacheVersion++
            IconPackManager.loadIconPack()
        }
    }
}
