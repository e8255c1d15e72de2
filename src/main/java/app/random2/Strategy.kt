package app.random2

import app.util.Platform
import java.io.Serializable

/**
 * Random component that actually generates the random numbers.
 */
abstract class Strategy {

    /**
     * Returns a uniform random [Int] value in the range between [from] (inclusive) and [until] (exclusive).
     */
    open fun nextInt(from: Int, until: Int): Int {
        // The bounds are checked before n is computed, because until - from can overflow.
        checkRangeBounds(from, until)
        val n = until - from

        // A negative n means the width wrapped past Int.MAX_VALUE. Int.MIN_VALUE is the wrapped
        // width 2^31, which is still a power of two.
        if (n > 0 || n == Int.MIN_VALUE) { // Can use faster methods
            // -n and n keeps only the lowest set bit, so it equals n only when n is a power of
            // two.
            if ((-n and n) == n) { // n is power of 2
                return from + nextBits(fastLog2(n))
            }
            while (true) {
                // ushr 1 leaves a non-negative 31-bit value.
                val bits = nextRawInt() ushr 1
                val v = bits % n
                // This sum turns negative when bits falls in the last, incomplete block of n
                // values. Those draws are retried so every v in 0 until n is equally likely.
                if (bits - v + (n - 1) >= 0) {
                    return from + v
                }
            }

        } else { // Range is greater than the maximum positive int

            // The range covers more than half of all Ints, so each raw draw lands inside it more
            // often than not.
            while (true) {
                val result = nextRawInt()
                if (from <= result && result < until) {
                    return result
                }
            }
        }

    }

    /**
     * Returns a uniform random [Int] value in the open range between 0 (inclusive) and [until] (exclusive).
     */
    internal abstract fun nextIntBelow(until: Int): Int

    /**
     * Returns a generated [Int] with [bitCount] random bits
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns the next raw [Int] in the stream
     */
    abstract fun nextRawInt(): Int

    /**
     * Default instance, delegating to the platform's default [Strategy]
     */
    companion object DefaultRandom : Strategy(), Serializable {

        /**
         * Platform's default [Strategy] implementation.
         */
        private val defaultStrategy: Strategy = Platform.getDefaultStrategy()

        /**
         * Every override forwards to defaultStrategy, which is fetched once when the companion is
         * initialised.
         */
        override fun nextInt(from: Int, until: Int): Int {
           return defaultStrategy.nextInt(from, until)
        }

        override fun nextBits(bitCount: Int): Int {
            return defaultStrategy.nextBits(bitCount)
        }

        override fun nextRawInt(): Int {
            return defaultStrategy.nextRawInt()
        }

        /**
         * The companion is serialized as a marker object rather than its delegate state.
         */
        private fun writeReplace(): Any {
            return DefaultRandomSerialized
        }

        private object DefaultRandomSerialized : Serializable {
            private const val serialVersionUID: Long = 0L

            /**
             * Deserializing returns the companion itself, so only one instance exists.
             */
            private fun readResolve(): Any {
                return Strategy
            }
        }
        override fun nextIntBelow(until: Int): Int {
            return defaultStrategy.nextIntBelow(until)
        }

    }

}
