/*
 * Activity that routes deep link Uris with the app's DeepLinks scheme to screens chosen by host
 * name, then finishes in every case. A host registered in LockRegistry that is not yet unlocked
 * opens AdUnlockActivity instead of its target. Most hosts relaunch this activity's own intent
 * aimed at a screen class, so the original Uri and extras travel on. The pendant host goes to
 * PendantNotifier, and appmanager opens a selector over the app list.
 */
package com.obdarex.appmanager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obdarex.appmanager.ad.lock.AdUnlockActivity
import com.obdarex.appmanager.ad.lock.LockRegistry
import com.obdarex.appmanager.backup.BackupActivity
import com.obdarex.appmanager.deeplink.DeepLinkHomeActivity
import com.obdarex.appmanager.list.AppListActivity
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.master.FrozenAppSettingActivity
import com.obdarex.appmanager.pendant.PendantNotifier
import com.obdarex.appmanager.setting.SettingActivity
import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedEditActivity
import com.obdarex.appmanager.t9.panel.theme.ThemeActivity
import com.obdarex.appmanager.t9.panel.theme.editor.SizeLayoutEditActivity
import com.obdarex.appmanager.t9.panel.theme.editor.ThemeEditActivity
import com.obdarex.appmanager.t9.quickstart.QuickStartSettingActivity
import com.obdarex.appmanager.t9.tag.CategoryTagManagerActivity
import com.obdarex.appmanager.utils.DeepLinks
import selector.ListSelectorCallback
import xyz.obdarex.smartdrawer.R

class DispatcherActivity : Activity() {
    /**
     * Reuses the incoming intent and changes only its target component, so the deep link Uri,
     * action and extras reach the target screen.
     */
    fun launchActivity(cls: Class<*>) {
        val intent = intent
        intent.setClassName(applicationContext, cls.name)
        startActivity(intent)
    }

    /**
     * Returns true when a host was handled and false for a locked or unknown host; onCreate
     * ignores the result.
     */
    fun dispatchUri(uri: Uri): Boolean {
        // A null host is looked up as the empty string.
        val lock = LockRegistry.findLock(uri.host ?: "")
        if (lock != null && !lock.isUnlocked()) {
            // Only the unlock screen starts here, never the target screen. When the host is null,
            // nothing is started even if the empty-string lookup found a lock.
            uri.host?.let { LockRegistry.findLock(it)?.let { AdUnlockActivity.start(it) } }
            return false
        }
        when (uri.host) {
            "sizelayout" -> {
                launchActivity(SizeLayoutEditActivity::class.java)
                return true
            }
            "backup" -> {
                launchActivity(BackupActivity::class.java)
                return true
            }
            "freeze" -> {
                launchActivity(FrozenAppSettingActivity::class.java)
                return true
            }
            "pendant" -> {
                // Handled in place; no screen is launched from here.
                PendantNotifier.handleUri(uri)
                return true
            }
            "themeeditor" -> {
                launchActivity(ThemeEditActivity::class.java)
                return true
            }
            "category" -> {
                launchActivity(CategoryTagManagerActivity::class.java)
                return true
            }
            "theme" -> {
                launchActivity(ThemeActivity::class.java)
                return true
            }
            "markdown" -> {
                launchActivity(MarkDownActivity::class.java)
                return true
            }
            "appmanager" -> {
                // The selector's title is the all-apps string, and its list comes from
                // AppManager.getAppList(true).
                AppListActivity.startSelector(this, object : ListSelectorCallback {
                    override fun getTitle(): String {
                        return getString(R.string.setting_item_all_apps_list)
                    }

                    override fun getAppList(): List<*> {
                        return AppManager.getInstance().getAppList(true)
                    }
                })
                return true
            }
            "deeplink" -> {
                launchActivity(DeepLinkHomeActivity::class.java)
                return true
            }
            "homeeditor" -> {
                launchActivity(FeedEditActivity::class.java)
                return true
            }
            "quickstart" -> {
                launchActivity(QuickStartSettingActivity::class.java)
                return true
            }
            "setting" -> {
                launchActivity(SettingActivity::class.java)
                return true
            }
        }
        // Unknown hosts fall through with nothing started.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data != null) {
            // Uris with any other scheme, and intents without data, are ignored.
            if (data.scheme == DeepLinks.scheme) {
                dispatchUri(data)
            }
        }
        // Finishes whether or not anything was launched, so this activity never stays open.
        finish()
    }
}
