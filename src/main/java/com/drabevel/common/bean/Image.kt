/*
 * Two nullable strings, read by Gson from the landscape and poster keys.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("landscape")
    val mLandscape: String? = null,
    @SerializedName("poster")
    val mPoster: String? = null
)
