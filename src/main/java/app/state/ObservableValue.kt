package app.state

import androidx.lifecycle.MutableLiveData

/** A value the screens observe and the bindings register: a MutableLiveData under the app's name. */
open class ObservableValue<T> : MutableLiveData<T>()
