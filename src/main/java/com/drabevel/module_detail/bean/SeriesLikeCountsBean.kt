/*
 * One series id with its per-episode like counts, the element type of LikeCountBean's
 * seriesLikeCounts list.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class SeriesLikeCountsBean(
    @SerializedName("series_id")
    private var seriesId: String? = null,
    @SerializedName("episode_like_counts")
    var episodeLikeCounts: List<EpisodeLikeCountsBean>? = null
)
