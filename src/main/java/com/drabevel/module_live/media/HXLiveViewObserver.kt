/*
 * Wraps a Kotlin lambda as a LiveData Observer that forwards each value to it. Equality and
 * hashing go by the wrapped function, so two wrappers of one function instance count as equal.
 */
package com.drabevel.module_live.media

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class HXLiveViewObserver(private  val function: (Any) -> Unit) : Observer<Any>,
	FunctionAdapter {
	override fun onChanged(t: Any) {
		function.invoke(t)
	}

	override fun getFunctionDelegate(): Function<*> = function

	override fun equals(other: Any?): Boolean {
		// Any other Observer that is also a FunctionAdapter is compared by its delegate.
		// Everything else is unequal.
		if (other is Observer<*> && other is FunctionAdapter) {
			return getFunctionDelegate() == other.getFunctionDelegate()
		}
		return false
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}
}
