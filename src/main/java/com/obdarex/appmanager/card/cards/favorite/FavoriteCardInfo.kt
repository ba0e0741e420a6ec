/*
 * Settings and entries of a favorite card. Entries are saved as fingerprint strings, while the
 * resolved ISearchItem list is transient and rebuilt on demand in entranceList from
 * SearchItemRepository. addEntrance, removeEntrance and replaceAll update both lists together, and
 * swipeIndex reorders both.
 */
package com.obdarex.appmanager.card.cards.favorite

import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.tag.swap

class FavoriteCardInfo(
    var iconSize: Int = 42,
    var titleSize: Float = 8f,
    var showTitle: Boolean = true,
    var itemWidth: Int = 0
) : CardInfo(FavoriteCard::class.java.simpleName) {

    /**
     * The field is marked transient, so serialization leaves it out and it is null after loading.
     */
    @Transient
    private var entranceItems: MutableList<ISearchItem>? = null
    private val entranceFingerPrintList = ArrayList<String>()

    val entranceList: List<ISearchItem>
        get() {
            val items = entranceItems ?: ArrayList<ISearchItem>().also { entranceItems = it }
            // entranceItems is not persisted; rebuild it from the saved fingerprints
            if (items.size != entranceFingerPrintList.size) {
                items.clear()
                val searchItems = SearchItemRepository.getAllItems()
                entranceFingerPrintList.forEach { fp ->
                    searchItems.firstOrNull { it.fingerPrint == fp }?.let { items.add(it) }
                }
            }
            return items
        }

    fun addEntrance(item: ISearchItem) {
        if (entranceItems == null) entranceItems = ArrayList()
        entranceItems?.add(item)
        entranceFingerPrintList.add(item.fingerPrint)
    }

    fun removeEntrance(item: ISearchItem) {
        if (entranceItems == null) entranceItems = ArrayList()
        entranceItems?.removeIf { it.fingerPrint == item.fingerPrint }
        entranceFingerPrintList.removeIf { it == item.fingerPrint }
    }

    fun replaceAll(items: List<ISearchItem>) {
        // When entranceItems is null, the clear is skipped, and addEntrance creates the list.
        entranceItems?.clear()
        entranceFingerPrintList.clear()
        items.forEach { addEntrance(it) }
    }

    fun swipeIndex(pos1: Int, pos2: Int) {
        val items = entranceList
        // Positions are those of entranceList, which skips the fingerprints of apps no longer
        // found, so the fingerprints are swapped where they stand.
        entranceFingerPrintList.swap(
            entranceFingerPrintList.indexOf(items[pos1].fingerPrint),
            entranceFingerPrintList.indexOf(items[pos2].fingerPrint)
        )
        // The resolved items are swapped by their list positions, so they keep the same order as
        // the fingerprints.
        entranceItems?.swap(pos1, pos2)
    }

    override fun editable(): Boolean = true
}
