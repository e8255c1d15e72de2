/*
 * Pairs a view model class with the initializer ViewModelFactory invokes for it.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel

public class ViewModelInitializer<T : ViewModel>(
    public val clazz: Class<T>,
    public val initializer: R8.const__2<CreationExtras, T>
)
