package quickstart

import android.content.Context
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.utils.ItemActions
import util.PreferenceHelper

/**
 * Quick-start items: one search item per key (the T9 and T26 key strings, plus the pendant's
 * `drag_in_<n>` slots), stored by fingerprint in the `quick_start` preferences file. A long press
 * of a key launches its item while the feature is on.
 */
object QuickStartStore {
    private const val KEY_ENABLE = "quick_start_enable"

    /** The keyboard keys that can hold an item, in the order the settings screen lists them. */
    @JvmField
    val KEYS: List<String> = ('1'..'9').map { it.toString() } + "0" + ('a'..'z').map { it.toString() }

    private val prefs
        get() = PreferenceHelper.getPreferences("quick_start")

    @JvmStatic
    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLE, true)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLE, enabled).apply()
    }

    /** A null item clears the key. */
    @JvmStatic
    fun setItem(key: String, item: ISearchItem?) {
        if (item == null) prefs.edit().remove(key).apply()
        else prefs.edit().putString(key, item.fingerPrint).apply()
    }

    @JvmStatic
    fun save(key: String, item: ISearchItem?) = setItem(key, item)

    /**
     * The item stored for the key. With includeAll it is looked up among all items; otherwise
     * only among those the panel shows (not hidden, not frozen unless frozen apps are shown).
     */
    @JvmStatic
    fun find(key: String, includeAll: Boolean): ISearchItem? {
        val fingerprint = prefs.getString(key, null) ?: return null
        val items = if (includeAll) SearchItemRepository.getAllItems() else SearchItemRepository.getFilteredSearchItems()
        return items.firstOrNull { it.fingerPrint == fingerprint }
    }

    @JvmStatic
    fun getItem(key: String): ISearchItem? = find(key, true)

    @JvmStatic
    fun findItem(key: String): ISearchItem? = find(key, true)

    /** Opens the key's item; false when the feature is off, the key is empty or the open fails. */
    @JvmStatic
    fun launch(context: Context, key: String): Boolean {
        if (!isEnabled()) return false
        val item = find(key, false) ?: return false
        return ItemActions.openQuick(context, item, key)
    }
}
