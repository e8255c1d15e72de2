/*
 * Holds a cast manifest string and a free-seconds count, which Gson fills from the JSON keys
 * shown, and compares, hashes and prints each instance by those two fields only.
 */
package com.drabevel.lib_cast.bean

import com.google.gson.annotations.SerializedName

class CastUrlBean {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastUrlBean) return false

        if (mManifest != other.mManifest) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode, so beans that compare equal also hash alike.
        if (mFreeSeconds.compareTo(other.mFreeSeconds) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // A null manifest hashes as 0, as equals accepts a null manifest.
        var result = mManifest?.hashCode() ?: 0
        result = 31 * result + mFreeSeconds.hashCode()
        return result
    }

    @SerializedName("manifest")
    private var mManifest: String? = null

    @SerializedName("free_seconds")
    private var mFreeSeconds = 0.0

    override fun toString(): String {
        return "CastUrlBean(mManifest=$mManifest, mFreeSeconds=$mFreeSeconds)"
    }

}
