/*
 * LiveData over a mutable list. It edits the list in place, then sets the same instance again with
 * setValue so observers are notified. add and add-at-index skip items already present, remove acts
 * only on present items, and moveUp and moveDown swap an item with its neighbour. Because setValue
 * is used, calls belong on the main thread.
 */
package com.obdarex.appmanager.utils

import androidx.lifecycle.MutableLiveData

class MutableListLiveData<T>(list:MutableList<T> =ArrayList<T>()):MutableLiveData<MutableList<T>>(list) {
    fun add(data:T){
        if(this.value?.contains(data) != true){
            this.value?.add(data)
            setValue(value)
        }
    }
    fun addAll(list: List<T>){
        if(list.isEmpty()){
            return
        }
        // Unlike add, this does not check for duplicates.
        this.value?.addAll(list)
        setValue(value)
    }
    fun moveDown(data:T){
        if(this.value != null){
            val index=this.value!!.indexOf(data)
            if(index >= this.value!!.size-1){
                return
            }
            val temp=this.value!![index]
            this.value!![index]=this.value!![index+1]
            this.value!![index+1]=temp

            setValue(value)
        }
    }
    fun moveUp(data:T){
        if(this.value != null){
            val index=this.value!!.indexOf(data)
            // Covers both the first item and an item that is not found (-1).
            if(index <= 0){
                return
            }
            val temp=this.value!![index]
            this.value!![index]=this.value!![index-1]
            this.value!![index-1]=temp

            setValue(value)
        }
    }
    fun remove(data: T){
        if(this.value?.contains(data)== true){
            this.value?.remove(data)
            setValue(value)
        }
    }

    fun add(index:Int,data:T){
        if(this.value?.contains(data)!= true){
            this.value?.add(index,data)
            setValue(value)
        }
    }
}
