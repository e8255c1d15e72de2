/*
 * One series id with its episode id strings, mapped from the series_id and episode_ids JSON keys.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class SeriesIdListBean(
    @SerializedName("series_id")
    private val seriesId: String? = null,
    @SerializedName("episode_ids")
    private val episodeIds: List<String>? = null
)
