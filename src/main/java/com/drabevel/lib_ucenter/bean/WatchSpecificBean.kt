/*
 * Wraps a list of series, read from the JSON key "series", that starts out empty.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName
import com.drabevel.common.bean.SeriesBean

data class WatchSpecificBean(
    @SerializedName("series")
    var seriesList: MutableList<SeriesBean?>? = ArrayList()
)
