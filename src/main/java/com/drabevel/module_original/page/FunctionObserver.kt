/*
 * Adapts a Kotlin lambda into a LiveData Observer that forwards every value.
 */
package com.drabevel.module_original.page

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(it: T) {
        function(it)
    }
}
