/*
 * Iterates a char progression from first to last, moving by step; last must be reachable from
 * first in whole steps.
 */
package app.ranges

import java.util.NoSuchElementException

internal class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    private val end: Int = last.toInt()

    /**
     * Despite its name, this flag is true while elements remain, e.g. 'a'..'c' step 1 yields a, b,
     * c, then clears it.
     */
    private var finished = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    private var next = if (finished) first.toInt() else end

    override fun hasNext(): Boolean = finished

    override fun nextChar(): Char {
        val value = next
        if (value == end) {
            // Calling again after the last element throws.
            if (!finished) throw NoSuchElementException()
            finished = false
        } else {
            next = value + step
        }
        return value.toChar()
    }
}
