/*
 * Collects ViewModelInitializer entries through addInitializer and turns them into a
 * ViewModelFactory with build.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class InitializerBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * toTypedArray copies the list, so initializers added after a build reach only later builds.
     */
    public fun build(): ViewModelProvider.Factory {
        return ViewModelFactory(*initializers.toTypedArray())
    }

    public fun <T : ViewModel> addInitializer(
        clazz: W8.new__2<T>,
        initializer: R8.const__2<CreationExtras, T>
    ) {
        initializers.add(ViewModelInitializer(Q8.if__2.if__5(clazz), initializer))
    }
}
