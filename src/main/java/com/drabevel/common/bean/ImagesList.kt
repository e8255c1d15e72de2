package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Each list may be null when its key is absent, and single entries inside a list may also be null.
 */
data class ImagesList(
    @FieldName("icon")
    val mIcon: List<String?>? = null,
    @FieldName("landscape")
    val mLandscape: List<String?>? = null,
    @FieldName("poster")
    val mPoster: List<String?>? = null,
    @FieldName("stills")
    val mStills: List<String?>? = null,
    @FieldName("template")
    val mTemplate: List<String?>? = null
)
