/*
 * Reads tags from the ObjectBox store and keeps a user-chosen order for categories. findCategories
 * loads tags of type 2 and sorts them by the order stored in GlobalConfig. saveCategoryOrder
 * writes that order as a comma-separated id string and sends ACTION_CATEGORY_CHANGED so listeners
 * can reload.
 */
package com.obdarex.appmanager.t9.tag

import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.utils.ObjectBoxManager

object TagRepository {
    fun findTagById(id:Long):TagInfo? {
        return ObjectBoxManager.store.boxFor(TagInfo::class.java).query().equal(TagInfo_.id,id).build().findFirst()
    }

    fun findCategories(): MutableList<TagInfo> {
        val result =
            ObjectBoxManager.store.boxFor(TagInfo::class.java).query().equal(TagInfo_.type, 2L)
                .build().find()
        sortByUserOrder(result)
        return result
    }

    fun saveCategoryOrder(list: MutableList<CategoryTagItem>) {
        // The trailing comma is kept, so ids 3 then 7 give "3,7,".
        val builder=StringBuilder()
        list.forEach {
            builder.append(it.tagInfo.id)
            builder.append(",")
        }
        GlobalConfig.setCategoryOrder(builder.toString())

        MessageCenter.send("ACTION_CATEGORY_CHANGED")
    }

    fun sortByUserOrder(list: MutableList<TagInfo>) {
        val order= GlobalConfig.getCategoryOrder()
        // Lists with zero or one tag are left as they are.
        if (list.size > 1) {
            list.sortWith(TagOrderComparator(order))
        }
    }

    // Tags in the saved order come first; unknown tags follow, ordered by id.
    class TagOrderComparator(private val order:List<Int>) :Comparator<TagInfo>{
        override fun compare(o1: TagInfo?, o2: TagInfo?): Int {
            val index1=order.indexOf(o1!!.id.toInt())
            val index2=order.indexOf(o2!!.id.toInt())

            // Example: with order [5,2], tag 5 maps to 0 and tag 2 to 1. Tag 9 is not in the
            // order, so it maps to 1009. The result is 5, 2, 9.
            return compareValues(if (index1<0) o1.id.toInt()+1000 else index1,if(index2<0) o2.id.toInt()+1000 else index2)
        }
    }
}
