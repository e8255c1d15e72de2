package com.drabevel.module_live.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Paging fields may be absent, so check for null before working out further pages.
 */
data class LiveChannelBean(
    @JsonFieldName("lives")
    val lives: List<Live>? = null,
    @JsonFieldName("page")
    val page: Int? = null,
    @JsonFieldName("size")
    val size: Int? = null,
    @JsonFieldName("total")
    val total: Int? = null
)
