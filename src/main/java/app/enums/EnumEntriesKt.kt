package app.enums

// Wraps the given enum constants in a serializable read-only list.
internal fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList(entries)
