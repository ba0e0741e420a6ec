/*
 * Defines the features that can be locked behind a rewarded ad. Each one is a singleton in a
 * sealed set, with a title taken from a string resource and a fixed key. unlock stores true under
 * the key in the ad_lock preferences and sends ACTION_FEATURE_UNLOCK with that key. isUnlocked
 * reads the flag back, but treats every lock as open when the install's first version is below 98
 * or ads are abandoned.
 */
package com.obdarex.appmanager.ad.lock

import androidx.core.os.bundleOf
import appcontext.AppContextHolder
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.utils.GlobalConfig
import xyz.obdarex.smartdrawer.R

sealed class AppLock {
    fun unlock() {
        val prefs = LockRegistry.prefs
        // commit writes synchronously and its result is ignored; the message is sent only after
        // the write returns.
        prefs.edit().putBoolean(getKey(), true).commit()
        // Receivers get the key under EXTRA_UNLOCK_NAME, so they can tell which feature was
        // unlocked.
        MessageCenter.sendMessage(
            "ACTION_FEATURE_UNLOCK",
            bundleOf(
                "EXTRA_UNLOCK_NAME" to getKey()
            ), true
        )
    }

    fun isUnlocked(): Boolean {
        // For example, a first version of 97 returns true without reading the stored flag.
        if (GlobalConfig.getFirstVersion() < 98) return true
        val adAbandoned = GlobalConfig.isAdAbandoned()
        if (adAbandoned) {
            return true
        }
        // Defaults to false, so a lock that was never unlocked stays locked.
        return LockRegistry.prefs.getBoolean(getKey(), false)
    }

    abstract fun getTitle(): String


    abstract fun getKey(): String

    /**
     * getKey delegates to lockId, so each object's lockId string serves as both the preferences
     * key and the Intent extra. Changing one of these strings would lose the unlocks already
     * stored under the old string.
     */
    abstract class KeyedLock : AppLock() {
        abstract fun lockId(): String

        override fun getKey() = lockId()
    }

    data object ThemeLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.setting_item_panel_theme_editor)
        }

        override fun lockId(): String {
            return "theme"
        }
    }

    data object SizeLayoutLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.size_and_layout)
        }

        override fun lockId(): String {
            return "sizelayout"
        }
    }

    data object FeedEditorLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.feed_card_edit_title)
        }

        override fun lockId(): String {
            return "homeeditor"
        }
    }

    data object QuickStartLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.t9_quick_start_alert_dialog_title)
        }

        override fun lockId(): String {
            return "quickstart"
        }
    }

    data object DeepLinkLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.setting_item_deep_link)
        }

        override fun lockId(): String {
            return "deeplink"
        }
    }

    data object CategoryLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.category_tag_title)
        }

        override fun lockId(): String {
            return "category"
        }
    }

    data object BackupLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.backup_title)
        }

        override fun lockId(): String {
            return "backup"
        }
    }

    data object FreezeLock : KeyedLock() {
        override fun getTitle(): String {
            return AppContextHolder.getString(R.string.frozen_app)
        }

        override fun lockId(): String {
            return "freeze"
        }
    }
}
