/*
 * Selector strategy for assigning one tag to search items. getData loads every item once and
 * orders it for display. isChecked reports whether an item carries the tag, and setChecked adds or
 * removes the tag and saves the item.
 */
package com.obdarex.appmanager.t9.selector.strategy

import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.tag.TagInfo
import appcontext.AppContextHolder
import xyz.obdarex.smartdrawer.R

class TagSearchItemStrategy(val tagInfo: TagInfo) : Strategy<ISearchItem>() {
    private val entranceInfoList = mutableListOf<ISearchItem>()

    override fun getType() = 2

    override fun getTitle() = AppContextHolder.getString(R.string.category_tag_items_selector_title)

    /**
     * The list is cached and filled only while empty. Later calls return the same order even after
     * checks change, and an empty repository result is reloaded on every call.
     */
    override fun getData(): List<ISearchItem> = entranceInfoList.apply {
        //初始化数据
        if (isEmpty()) {
            addAll(SearchItemRepository.getAllItems())
            // Items that already have the tag come first, then items are ordered by name.
            sortWith { o1, o2 ->
                when {
                    // Items without a name sort last.
                    o1?.itemName == null || o2?.itemName == null ->
                        compareValues(o1?.itemName == null, o2?.itemName == null)
                    else -> {
                        // Example: o1 tagged and o2 not gives 0 - 1 = -1, so o1 sorts first.
                        val byTag = (if (isChecked(o2)) 1 else 0) - if (isChecked(o1)) 1 else 0
                        // Ties on tag status fall back to a case-sensitive name comparison.
                        if(byTag == 0) o1.itemName!!.compareTo(o2.itemName!!) else byTag
                    }
                }
            }
        }
    }

    override fun isChecked(item: ISearchItem?): Boolean = item?.containsTag(tagInfo) ?: false

    override fun setChecked(item: ISearchItem?, checked: Boolean) {
        item?.also {
            // Removal matches the tag by id and removes the instance found on the item, not
            // tagInfo itself.
            if(!checked) it.apply {
                getTags().also { tags -> tags.find { t -> t.id == tagInfo.id }?.also { removeTag(it) } }
            } else it.apply{
                tags.add(tagInfo)
            }
            // The item is saved after either change; a null item is ignored.
            it.save()
        }
    }
}
