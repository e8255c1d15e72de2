/*
 * A step-1 char range with emptiness, value equality and a "first..last" string form.
 */
package app.ranges

class EmptyCharRange(start: Char, endInclusive: Char) : CharRange(start, endInclusive, 1) {

    companion object {
        val EMPTY = EmptyCharRange(1.toChar(), 0.toChar())
    }

    fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal whatever their bounds, matching the shared -1 hash.
     */
    override fun equals(other: Any?): Boolean = other is EmptyCharRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

    override fun toString(): String = "$first..$last"
}
