package com.obdarex.appmanager.t9.tag

/**
 * Out-of-range or equal indexes leave the list unchanged.
 */
fun <T> MutableList<T>.swap(index1:Int,index2:Int){
    if(index1 in 0 until size && index2 in 0 until  size && index1!= index2){
        val temp=get(index1)
        set(index1,get(index2))
        set(index2,temp)
    }
}

/**
 * The same swap for callers that name it as ListUtils.swap(list, i, j).
 */
object ListUtils {
    @JvmStatic
    fun <T> swap(list: MutableList<T>, index1: Int, index2: Int) = list.swap(index1, index2)
}
