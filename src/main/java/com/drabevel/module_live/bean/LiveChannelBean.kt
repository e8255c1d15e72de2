/*
 * One parsed page of live channels; page, size and total stay null when absent.
 */
package com.drabevel.module_live.bean

import com.google.gson.annotations.SerializedName

data class LiveChannelBean(
    @SerializedName("lives")
    val lives: List<Live>? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("total")
    val total: Int? = null
)
