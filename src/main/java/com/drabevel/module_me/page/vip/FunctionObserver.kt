/*
 * Adapts a Callback into a LiveData Observer, forwarding each changed value to it.
 */
package com.drabevel.module_me.page.vip

import androidx.lifecycle.Observer
import callback.Callback
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Callback) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(arg0: Any?) {
        function.invoke(arg0)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    /**
     * Two wrappers around the same Callback compare equal, so a fresh wrapper can still match the
     * one registered earlier, for example when removing an observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
