/*
 * Sorts search items in place by a numeric mode: 0 by open count, 1 by priority, 3 by last open
 * time, each in descending order. Any other mode leaves the list unchanged. Every mode skips lists
 * with fewer than two items.
 */
package com.obdarex.appmanager.utils

import com.obdarex.appmanager.t9.ISearchItem

object SearchItemSorter
{
    class SortByOpenCountComparator : Comparator<ISearchItem>{
        override fun compare(o1: ISearchItem, o2: ISearchItem): Int
        {
            // The arguments are swapped so higher counts come first, e.g. counts 2 and 5 sort as
            // 5, 2.
            return compareValues(o2.openCount, o1.openCount)
        }
    }
    class SortByPriorityComparator : Comparator<ISearchItem>
    {
        override fun compare(o1: ISearchItem, o2: ISearchItem): Int
        {
            if(o2.priority == o1.priority){
                return 0;
            }
            // Higher priority comes first. Equal priorities compare as 0, so the stable sort keeps
            // their existing order.
            return  if(o2.priority > o1.priority)1 else -1
        }
    }

    class SortByLastOpenTimeComparator : Comparator<ISearchItem>
    {
        override fun compare(o1: ISearchItem, o2: ISearchItem): Int
        {
            return compareValues(o2.lastOpenTime, o1.lastOpenTime)
        }
    }

    fun sortItems(
        items: MutableList<ISearchItem>,
        sortOrder: Int
    )
    {
        if(sortOrder == 0)
        {
            if(items.size <= 1)
            {
                return
            }
            items.sortWith(SortByOpenCountComparator())
        }
        else if(sortOrder == 1)
        {
            if(items.size <= 1)
            {
                return
            }
            items.sortWith(SortByPriorityComparator())
        }
        else if(sortOrder == 3)
        {
            if(items.size <= 1)
            {
                return
            }
            items.sortWith(SortByLastOpenTimeComparator())
        }
    }
}
