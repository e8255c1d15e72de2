/*
 * Holds interstitial settings from JSON, duration and daily_frequency_cap, read through
 * properties. Either one stays null when the JSON omits it, and equality covers both.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

class AdsInterstitial {
    @SerializedName("duration")
    private var mDuration: Int? = null

    @SerializedName("daily_frequency_cap")
    private var mDailyFrequencyCap: Int? = null

    val duration: Int?
        get() = mDuration

    val dailyFrequencyCap: Int?
        get() = mDailyFrequencyCap

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsInterstitial) return false

        if (mDuration != other.mDuration) return false
        if (mDailyFrequencyCap != other.mDailyFrequencyCap) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, duration 10 with cap 3 hashes to 10×31+3 = 313, and both null gives 0.
        var result = mDuration?.hashCode() ?: 0
        result = 31 * result + (mDailyFrequencyCap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdsInterstitial(mDuration=$mDuration, mDailyFrequencyCap=$mDailyFrequencyCap)"
    }


}
