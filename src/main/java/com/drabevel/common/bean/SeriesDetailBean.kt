package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are nullable vars; trailers are read from the "trailerBean" key, not a snake_case
 * name like the other beans use.
 */
data class SeriesDetailBean(
    @JsonKey("series")
    var mSeries: SeriesBean? = null,
    @JsonKey("trailerBean")
    var mTrailerBean: List<TrailerBean>? = null
)
