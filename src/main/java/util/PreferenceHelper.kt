/*
 * Opens SharedPreferences files in private mode through the app context. The key-based getters and
 * setters all act on the default file, which is looked up again on each call. Writes use apply, so
 * they return at once and reach the disk later, while reads in this process see them straight
 * away.
 */
package util

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/**
 * The app's default preferences file (the one PreferenceManager names "<package>_preferences"),
 * and any other preferences file by name.
 */
object PreferenceHelper {
    @JvmStatic
    fun getPreferences(): SharedPreferences {
        val context = AppContextHolder.getContext()
        // For a package a.b the name is a.b_preferences.
        return getPreferences(context.packageName + "_preferences")
    }

    @JvmStatic
    fun getPreferences(name: String): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun contains(key: String): Boolean = getPreferences().contains(key)

    /**
     * A missing key reads as false.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = getPreferences().getBoolean(key, defValue)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = getPreferences().getInt(key, defValue)

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = getPreferences().getLong(key, defValue)

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = getPreferences().getString(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = getPreferences().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = getPreferences().edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = getPreferences().edit().putLong(key, value).apply()

    /**
     * A null value removes the key.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = getPreferences().edit().putString(key, value).apply()
}
