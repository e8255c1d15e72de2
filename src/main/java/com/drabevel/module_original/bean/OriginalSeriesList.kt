/*
 * Describes one category of series in a list response.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * isLast has no serialized name and defaults to false, so Gson reads it only from a key literally
 * named isLast.
 */
data class OriginalSeriesList(
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("series_list")
    val seriesList: List<OriginalSeriesListItemBean>?,
    var isLast: Boolean = false
)
