/*
 * Pairs a backup option with a row value. Every row starts selected.
 */
package com.obdarex.appmanager.backup

class RestoreEntry(val option: BackupOption, val value: Any?) {
    var isSelected: Boolean = true
}
