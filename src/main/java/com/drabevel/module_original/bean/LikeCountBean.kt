/*
 * Groups per-series like counts under one root id; Gson leaves the list null if absent.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

data class LikeCountBean(
        @SerializedName("root_id")
        var rootId: String? = null,
        @SerializedName("series_like_counts")
        var seriesLikeCounts: List<SeriesLikeCountsBean>? = null
)
