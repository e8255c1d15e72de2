package callback

/** A one-argument callback that LiveData observers wrap (see FunctionObserver). */
typealias Callback = (Any?) -> Unit
