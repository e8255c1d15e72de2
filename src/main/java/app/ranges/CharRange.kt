package app.ranges

import app.util.getProgressionLastElement

open class CharRange(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {

    /**
     * The first element in the progression.
     */
    val first: Char

    /**
     * The last element in the progression.
     */
    val last: Char

    /**
     * The step of the progression.
     */
    val step: Int

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // A zero step would never advance, and Int.MIN_VALUE has no positive Int negation, so both
        // are rejected before any field is set.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")

        this.first = start
        this.last = getProgressionLastElement(start.toInt(), endInclusive.toInt(), step).toChar()
        this.step = step
    }

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    companion object
}
