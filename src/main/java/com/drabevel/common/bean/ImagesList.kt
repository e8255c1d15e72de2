/*
 * Each Gson key maps to a nullable list of nullable strings: a missing key gives null, while an
 * empty JSON array gives an empty list.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class ImagesList(
    @SerializedName("icon")
    val mIcon: List<String?>? = null,
    @SerializedName("landscape")
    val mLandscape: List<String?>? = null,
    @SerializedName("poster")
    val mPoster: List<String?>? = null,
    @SerializedName("stills")
    val mStills: List<String?>? = null,
    @SerializedName("template")
    val mTemplate: List<String?>? = null
)
