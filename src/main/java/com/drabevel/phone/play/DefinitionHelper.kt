/*
 * Converts between video heights, rate indexes and labels for the player; PlayPresenterImpl
 * compares the user's stored rate with toRate of each video's height.
 */
package com.drabevel.phone.play

import com.drabevel.phone.DFApplication
import com.drabevel.phone.util.PrefUtil

/**
 * The player's definitions: a rate is an index into the heights below, rate 0 being the automatic
 * one; the server names a definition by its height (its dfRate, 0 for automatic). The user's
 * choice is kept under "play_rate_of_user".
 */
object DefinitionHelper {
    @JvmField
    val definitions = Definitions(intArrayOf(0, 360, 480, 720, 1080))

    /** The definition a video of this height plays as: the highest one not above it. */
    fun getDefinition(height: Int): Int {
        // Starts from 360, so a height below every listed one still maps to the lowest. The
        // heights rise in order, so the last match is the highest: 200 gives 360, 700 gives 480,
        // and 1080 gives 1080.
        var definition = definitions.heights[1]
        for (h in definitions.heights) if (h in 1..height) definition = h
        return definition
    }

    /** The rate of the server's definition (its height). */
    fun toRate(dfRate: Int): Int {
        // Example: toRate(700) is the index of 480, which is 2; zero or negative heights are the
        // automatic rate 0.
        if (dfRate <= 0) return 0
        return definitions.heights.indexOf(getDefinition(dfRate))
    }

    /**
     * Read on every call, so a rate saved by switchResolution applies to the next play URL.
     */
    fun getCurrentRate(): Int = PrefUtil.getInt(DFApplication.getInstance(), "play_rate_of_user")

    fun toRateText(rate: Int): String = definitions.getName(rate)

    class Definitions(val heights: IntArray) {
        /** "Auto" for rate 0 (or an unknown one), else the height, e.g. "720P". */
        fun getName(rate: Int): String = if (rate <= 0 || rate >= heights.size) "Auto" else "${heights[rate]}P"
    }
}
