/*
 * Pairs a category tag with a count that callers can change.
 */
package com.obdarex.appmanager.t9.tag

data class CategoryTagItem(val tagInfo:TagInfo, var count:Int)
