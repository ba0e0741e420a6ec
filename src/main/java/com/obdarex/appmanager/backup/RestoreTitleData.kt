/*
 * Groups a title's child entries. Every group starts collapsed.
 */
package com.obdarex.appmanager.backup

class RestoreTitleData(val title: String, val children: MutableList<RestoreEntry>) {
    var isExpanded: Boolean = false
}
