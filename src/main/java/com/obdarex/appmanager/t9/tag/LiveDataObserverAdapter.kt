/*
 * Wraps a lambda as a LiveData Observer that passes each value to it. Equality and hashing follow
 * the wrapped function, not the adapter instance.
 */
package com.obdarex.appmanager.t9.tag

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(private val function:(Any?) -> Unit): Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any FunctionAdapter observer whose wrapped function is equal to this one.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(any: Any?) {
        function.invoke(any)
    }
}
