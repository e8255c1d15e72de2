/*
 * Holds like counts for a series, one entry per episode.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * Both properties default to null, so an absent key leaves null.
 */
data class SeriesLikeCountsBean(
    @SerializedName("series_id")
    var seriesId: String? = null,
    @SerializedName("episode_like_counts")
    var episodeLikeCounts: List<EpisodeLikeCountsBean>? = null
)
