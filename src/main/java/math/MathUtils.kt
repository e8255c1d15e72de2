package math

/**
 * Small arithmetic helpers for layout sizes.
 */
object MathUtils {
    /** The shorter side of a width and a height. */
    fun minSide(width: Int, height: Int): Int = Math.min(width, height)
}
