/*
 * Carries a playback manifest string and its free seconds, parsed from JSON by Gson.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data  class PlayUrlBean(
        @SerializedName("free_seconds") var mFreeSeconds: Double = 0.0,
        @SerializedName("manifest") var mManifest: String = ""
)
