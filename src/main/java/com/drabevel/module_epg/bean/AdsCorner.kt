/*
 * Holds corner ad settings from JSON: first_load, refresh_interval and duration. Each is a
 * nullable int with a read-only property. Equality and hashing cover all three.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

class AdsCorner {
    @SerializedName("first_load")
    private var mFirstLoad: Int? = null

    @SerializedName("refresh_interval")
    private var mRefreshInterval: Int? = null

    @SerializedName("duration")
    private var mDuration: Int? = null

    val firstLoad: Int?
        get() = mFirstLoad

    val duration: Int?
        get() = mDuration

    val refreshInterval: Int?
        get() = mRefreshInterval

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsCorner) return false

        if (mFirstLoad != other.mFirstLoad) return false
        if (mRefreshInterval != other.mRefreshInterval) return false
        if (mDuration != other.mDuration) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields fold in declaration order with multiplier 31, and null counts as 0. For example,
        // first load 5 with the other two null gives 5×31×31 = 4805.
        var result = mFirstLoad?.hashCode() ?: 0
        result = 31 * result + (mRefreshInterval?.hashCode() ?: 0)
        result = 31 * result + (mDuration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdsCorner(mFirstLoad=$mFirstLoad, mRefreshInterval=$mRefreshInterval, mDuration=$mDuration)"
    }


}
