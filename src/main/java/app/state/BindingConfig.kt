/*
 * Carries the layout id, main variable and view model for BaseActivity.setupBinding;
 * addExtraBinding stores only non-null values, keeps the first value per id and returns this for
 * chaining.
 */
package app.state

import android.util.SparseArray
import androidx.lifecycle.ViewModel

class BindingConfig(
    var layoutId: Int,
    var variableId: Int = 0,
    var viewModel: ViewModel? = null
) {
    val extraBindings: SparseArray<Any> = SparseArray()

    fun addExtraBinding(bindingId: Int, value: Any?): BindingConfig {
        if (value != null && extraBindings[bindingId] == null) {
            extraBindings.put(bindingId, value)
        }
        return this
    }
}
