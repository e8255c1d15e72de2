/*
 * A step-1 int progression exposed as a closed range, whose start and endInclusive are its first
 * and last; it is empty when first exceeds last.
 */
package app.ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    companion object {
        val EMPTY = IntRange(1, 0)
    }

    override fun isEmpty(): Boolean = first > last

    override val start: Int
        get() = first
    override val endInclusive: Int
        get() = last

    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    /**
     * E.g. first 1 and last 3 hash to 34; all empty ranges hash to -1.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"
}
