package app.viewmodel3

/**
 * Mutable version of [CreationExtras].
 *
 * Allows to add extras after creation.
 */
public class MutableCreationExtras public constructor(initialExtras: CreationExtras) :
    CreationExtras() {
    init {
        // Entries are copied once here; later changes to either instance do not affect the other.
        values.putAll(initialExtras.values)
    }

    /**
     * Returns an element associated with the given [key]
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <T> get(key: Key<T>): T? = values[key] as T?

    /**
     * Associates [key] with the given [t]. [t] can be retrieved later with [get]
     */
    public operator fun <T> set(key: Key<T>, t: T) {
        // Storing null keeps the key present, but get still returns null as for a missing key.
        values[key] = t
    }
}
