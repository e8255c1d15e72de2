package app.viewmodel3

/**
 * Map of typed extras instances.
 */
public abstract class CreationExtras internal constructor() {

    /**
     * Storage that MutableCreationExtras copies from; Empty never writes to it, so it stays empty.
     */
    internal val values = mutableMapOf<Key<*>, Any?>()

    /**
     * Key for the elements of [CreationExtras]
     */
    public interface Key<T>

    /**
     * Returns an element associated with the given [key]
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Immutable empty instance of the [CreationExtras].
     */
    public object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
