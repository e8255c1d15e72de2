package app.enums

import java.io.Serializable

/**
 * Read-only list over the given constants; lookups rely on each constant sitting at its own
 * ordinal position.
 */
internal class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override operator fun get(index: Int): T {
        // Bounds are checked here so the exception message names the entry count.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of range for ${entries.size} entries")
        }
        return entries[index]
    }

    /**
     * Returns the ordinal of this enum constant in the enum class if it is found in this list or `-1` otherwise.
     */
    public fun indexOfEntry(element: T): Int = element.ordinal.takeIf { entries.getOrNull(it) == element } ?: -1

    /**
     * Constant-time lookup: a constant can only sit at its ordinal, so no scan is needed.
     */
    override fun indexOf(element: T): Int = indexOfEntry(element)

    /**
     * Returns `true` if this enum constant is found in this list at its [Enum.ordinal] position.
     */
    public fun containsEntry(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override operator fun contains(element: T): Boolean = containsEntry(element)

    /**
     * Returns the ordinal of this enum constant in the enum class or -1 if the current list doesn't define this enum
     * constant at the [Enum.ordinal] position.
     */
    public fun ordinalOf(element: T): Int = indexOf(element)

    /**
     * Each constant sits at most at its ordinal, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = ordinalOf(element)

    /**
     * Java serialization writes only the element class, not the array.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
