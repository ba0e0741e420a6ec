package com.obdarex.appmanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import appcontext.AppContextHolder

/**
 * Reloads the app data when a package is added, removed or replaced.
 */
object AppReceiver : BroadcastReceiver() {

    fun register() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addDataScheme("package")
        }
        AppContextHolder.get().registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        // An update can change the app's label, so its entries are rebuilt.
        CacheLoader.postStartLoad(action == Intent.ACTION_PACKAGE_REPLACED, "$action ${intent.data?.schemeSpecificPart}")
    }
}
