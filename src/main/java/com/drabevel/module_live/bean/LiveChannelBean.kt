package com.drabevel.module_live.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Paging fields may be absent, so check for null before working out further pages.
 */
data class LiveChannelBean(
    @JsonFieldName("lives")
    val mLives: List<Live>? = null,
    @JsonFieldName("page")
    val mPage: Int? = null,
    @JsonFieldName("size")
    val mSize: Int? = null,
    @JsonFieldName("total")
    val mTotal: Int? = null
)
