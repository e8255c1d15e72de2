/*
 * Groups per-series like counts under one root id, mapped from JSON keys through Gson annotations.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class LikeCountBean(
    @SerializedName("root_id")
    private var rootId: String? = null,
    @SerializedName("series_like_counts")
    var seriesLikeCounts: List<SeriesLikeCountsBean>? = null
)
