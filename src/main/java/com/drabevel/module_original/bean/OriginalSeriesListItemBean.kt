/*
 * Holds one series entry inside a category group.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * Only subName has a default; rootId, seriesId and seriesName must still be passed, even if null.
 */
data class OriginalSeriesListItemBean(
    @SerializedName("root_id")
    val rootId: String?,
    @SerializedName("series_id")
    val seriesId: String?,
    @SerializedName("series_name")
    val seriesName: String?,
    @SerializedName("sub_name")
    val subName: String? = null
)
