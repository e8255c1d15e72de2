package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Either image key may be missing, so landscape and poster can each be null independently.
 */
data class Image(
    @FieldName("landscape")
    val mLandscape: String? = null,
    @FieldName("poster")
    val mPoster: String? = null
)
