/*
 * Reads and seeds the eight drag-in slots in QuickStartStore. hasDragInItems reports whether any
 * slot is filled. initDefaultItems runs once per stored flag and fills slots from 0 upward with
 * the most-opened items from SearchItemRepository, unless some slot already holds one.
 */
package com.obdarex.appmanager.pendant.dragin

import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import quickstart.QuickStartStore
import util.PreferenceHelper

object DragInPrefs {
    fun hasDragInItems(): Boolean = 8.let {
        for (i in 0 until it) {
            QuickStartStore.getItem("drag_in_$i")?.let { return true }
        }
        false
    }

    fun initDefaultItems() {
        val sp = PreferenceHelper.getPreferences()
        if (!sp.getBoolean("drag_in_inited", false)) {
            // The flag is committed before the checks, so seeding is never retried, even when
            // slots were already filled.
            PreferenceHelper.getPreferences().edit().putBoolean("drag_in_inited", true).commit()
            if (hasDragInItems()) return
            SearchItemRepository.getAllItems()!!.run {
                if (size > 1) sortWith(OpenCountComparator())
                // With fewer than eight items, only that many slots are filled.
                minOf(8, size).let {
                    for (i in 0 until it) {
                        QuickStartStore.setItem("drag_in_$i", get(i))
                    }
                }
            }
        }
    }

    class OpenCountComparator : Comparator<ISearchItem> {
        override fun compare(o1: ISearchItem, o2: ISearchItem): Int {
            // Sorts in descending order of openCount. Counts 5 and 3 give 3.compareTo(5) = -1,
            // which puts 5 first.
            return o2.openCount.compareTo(o1.openCount)
        }
    }
}
