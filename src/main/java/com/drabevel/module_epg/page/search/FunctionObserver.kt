/*
 * Wraps a Kotlin lambda as a LiveData Observer and forwards each changed value to it. Equality and
 * hash code go by the wrapped function, so two wrappers around the same lambda count as equal
 * observers.
 */
package com.drabevel.module_epg.page.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(p0: T) {
        return function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
