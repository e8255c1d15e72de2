/*
 * Wraps one page of series results with page, size and total counters and a data version; absent
 * keys stay null.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class SeriesListBean(

    @SerializedName("data_version")
    var mDataVersion: String? = null,
    @SerializedName("page")
    var mPage: Int? = null,
    @SerializedName("series")
    var mSeries: List<SeriesBean>? = null,
    @SerializedName("size")
    var mSize: Int? = null,
    @SerializedName("total")
    var mTotal: Int? = null

)
