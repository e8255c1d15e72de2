package com.drabevel.module_live.bean

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName are client-side state, defaulted on parse and changed by the UI.
 */
data class DVRBean(
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("end_at")
    val endAt: Long? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("start_at")
    val startAt: Long? = null,
    var isCurrent: Boolean = false,
    var isUpdate: Boolean = false,
    var curTabPosition: Int = 0,
)
