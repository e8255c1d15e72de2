/*
 * Wraps the top-level list of category groups.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * The list is mutable, so callers can edit it after parsing.
 */
data class OriginalSeriesListBean(
    @SerializedName("list")
    var list: MutableList<OriginalSeriesList>? = null
)
