/*
 * Adapts a Callback into an androidx Observer that hands each changed value straight to the
 * callback.
 */
package com.drabevel.module_detail.page

import function.Function
import callback.Callback
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper around a callback; equality follows the wrapped callback.
class DetailActivityObserver(private val function: Callback) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when its delegate matches, not
     * only instances of this class. hashCode uses the same delegate so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
