package settings

import app.log.JsonUtils
import com.obdarex.appmanager.pendant.themes.PendantTheme
import util.PreferenceHelper

/**
 * The pendant's one store: the switch, the size in dp and the theme. The settings screen writes
 * them; the service and the float view read the same values.
 */
object PendantSettings {
    private const val KEY_SWITCH_ON = "pendant_switch_on"
    private const val KEY_SIZE = "pendant_size"
    private const val KEY_THEME = "pendant_theme"
    const val DEFAULT_SIZE = 50

    private var cachedJson: String? = null
    private var cachedTheme: PendantTheme? = null

    private val prefs
        get() = PreferenceHelper.getPreferences()

    @JvmStatic
    fun isSwitchOn(): Boolean = prefs.getBoolean(KEY_SWITCH_ON, false)

    @JvmStatic
    fun setSwitchOn(on: Boolean) = prefs.edit().putBoolean(KEY_SWITCH_ON, on).apply()

    @JvmStatic
    fun pendantSize(): Float = windowSize().toFloat()

    @JvmStatic
    fun setPendantSize(size: Int) = prefs.edit().putInt(KEY_SIZE, size).apply()

    /**
     * The pendant's height in dp.
     */
    @JvmStatic
    fun windowSize(): Int = prefs.getInt(KEY_SIZE, DEFAULT_SIZE)

    /**
     * The downloaded default theme, or null before it was saved.
     */
    @JvmStatic
    fun defaultTheme(): PendantTheme? {
        val json = prefs.getString(KEY_THEME, null) ?: return null
        // Parsed once per stored text, so callers share one theme object.
        if (json != cachedJson) {
            cachedTheme = JsonUtils.fromJson(json, PendantTheme::class.java)
            cachedJson = json
        }
        return cachedTheme
    }

    @JvmStatic
    fun saveTheme(theme: PendantTheme) {
        val json = JsonUtils.toJson(theme)
        prefs.edit().putString(KEY_THEME, json).apply()
        cachedJson = json
        cachedTheme = theme
    }

    /**
     * The theme the pendant shows: the default one, the only theme the app stores.
     */
    @JvmStatic
    fun currentTheme(): PendantTheme? = defaultTheme()

    /**
     * No screen stores a theme of the user's own, so the shown theme is never custom.
     */
    @JvmStatic
    fun isCustomTheme(): Boolean = false
}
