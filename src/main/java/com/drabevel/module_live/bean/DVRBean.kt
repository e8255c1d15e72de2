package com.drabevel.module_live.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Fields without JsonFieldName are client-side state, defaulted on parse and changed by the UI.
 */
data class DVRBean(
    @JsonFieldName("duration")
    val duration: Int? = null,
    @JsonFieldName("end_at")
    val endAt: Long? = null,
    @JsonFieldName("id")
    val id: String? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("start_at")
    val startAt: Long? = null,
    var isCurrent: Boolean = false,
    var isUpdate: Boolean = false,
    var curTabPosition: Int = 0,
)
