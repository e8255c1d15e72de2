/*
 * Pairs a series with its episode ids.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * rootId has no serialized name, so Gson fills it only from a key named rootId; episodeIds is
 * mutable.
 */
data class SeriesIdListBean (
    @SerializedName("series_id")
    val seriesId: String?,

    @SerializedName("episode_ids")
    var episodeIds: MutableList<String>?,

    var rootId: String?
)
