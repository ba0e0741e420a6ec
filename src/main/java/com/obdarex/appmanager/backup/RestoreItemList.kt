/*
 * Maps list positions onto title entries and their children. Every entry in items must hold
 * RestoreTitleData. A title takes one position, and its children follow it only while it is
 * expanded.
 */
package com.obdarex.appmanager.backup

import com.obdarex.appmanager.backup.task.PanelThemeTask

class RestoreItemList {
    val items = mutableListOf<RestoreEntry>()

    /**
     * The total is one position per title plus the children of each expanded title.
     */
    fun countEntries(): Int {
        var ret = items.size
        items.forEach {
            val data = it.value as RestoreTitleData
            if (data.isExpanded) {
                ret += data.children.size
            }
        }
        return ret
    }

    // Each title row is followed by its children when expanded
    fun getItemAt(position: Int): RestoreEntry {
        var baseIndex = 0
        items.forEach {
            val data = it.value as RestoreTitleData
            val childCount = if(data.isExpanded) { data.children.size } else { 0 } + 1
            if (position < baseIndex + childCount) {
                // The title sits at baseIndex, so children start one position later. For example,
                // with baseIndex 0, position 2 gives children[1].
                return if (position == baseIndex) { it } else { data.children[position - baseIndex - 1] }
            }
            baseIndex += childCount
        }
        // A position past the end returns a placeholder entry with an empty key, resource 0 and a
        // null value instead of throwing.
        return RestoreEntry(BackupOption("", 0, PanelThemeTask::class.java), null)
    }

    /**
     * Visits only the selected children whose value is a RestoreItem, title by title. Children of
     * collapsed titles are included.
     */
    fun forEachRestoreItem(action: (backupOption: BackupOption, item: RestoreItem<*>) -> Unit) {
        items.forEach {
            val data = it.value as RestoreTitleData
            data.children.forEach { childData ->
                if(childData.isSelected && childData.value is RestoreItem<*>) {
                    action(childData.option, childData.value)
                }
            }
        }
    }
}
