package app.state

import androidx.lifecycle.MutableLiveData

/**
 * The observable holder of the view models and sessions: a MutableLiveData whose value is set on
 * the main thread (value) or posted from any thread (postValue), and that data-binding classes
 * observe through updateLiveDataRegistration.
 */
open class ObservableValue<T> : MutableLiveData<T>()
