/*
 * Holds opening and ending times as nullable integers that default to zero when JSON omits them.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class PointsBean(
        @SerializedName("opening_time")
        val openingTime: Int? = 0,
        @SerializedName("ending_time")
        val endingTime: Int? = 0
)
