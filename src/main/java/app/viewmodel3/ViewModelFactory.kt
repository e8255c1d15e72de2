/*
 * Creates view models from a fixed array of initializers matched by class, passing the given
 * CreationExtras to the matching one.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    private val initializers: Array<out ViewModelInitializer<*>>

    init {
        this.initializers = initializers
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T & Any {
        var viewModel: ViewModel? = null
        // Every matching initializer is invoked and overwrites viewModel, so with duplicates the
        // last match decides. A result that is not a ViewModel sets null and leads to the
        // exception below.
        for (initializer in initializers) {
            // Classes are compared by exact equality, so a subclass of a registered class finds no
            // initializer.
            if (initializer.clazz == modelClass) {
                val result: ViewModel? = initializer.initializer.invoke(extras) as? ViewModel
                viewModel = result
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        return (viewModel as T)!!
    }
}
