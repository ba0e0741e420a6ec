package com.obdarex.appmanager.ad.lock

import android.content.SharedPreferences
import util.PreferenceHelper

/**
 * Maps lock keys back to AppLock objects for AdUnlockActivity and owns the ad_lock preferences
 * where unlock flags are kept.
 */
object LockRegistry {
    val prefs: SharedPreferences = PreferenceHelper.getPreferences("ad_lock")

    private val lockTypes = listOf(
        AppLock.SizeLayoutLock,
        AppLock.ThemeLock,
        AppLock.FeedEditorLock,
        AppLock.QuickStartLock,
        AppLock.DeepLinkLock,
        AppLock.CategoryLock,
        AppLock.BackupLock,
        AppLock.FreezeLock
    )

    /**
     * Built once from the list above. associateBy keeps the last lock for a duplicate key, and
     * findLock returns null for any key that is not in the list.
     */
    private val lockByName = lockTypes.associateBy { it.getKey() }

    fun findLock(name: String): AppLock? = lockByName[name]
}
