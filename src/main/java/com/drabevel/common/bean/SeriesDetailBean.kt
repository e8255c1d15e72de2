/*
 * Pairs one parsed series with its trailer list; either stays null when absent.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class SeriesDetailBean(
    @SerializedName("series")
    var mSeries: SeriesBean? = null,
    @SerializedName("trailerBean")
    var mTrailerBean: List<TrailerBean>? = null
)
