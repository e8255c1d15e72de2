package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Paging fields are nullable, so page, size and total may be absent; the series list itself may be
 * null rather than empty.
 */
data class SeriesListBean(

    @JsonKey("data_version")
    var mDataVersion: String? = null,
    @JsonKey("page")
    var mPage: Int? = null,
    @JsonKey("series")
    var mSeries: List<SeriesBean>? = null,
    @JsonKey("size")
    var mSize: Int? = null,
    @JsonKey("total")
    var mTotal: Int? = null

)
