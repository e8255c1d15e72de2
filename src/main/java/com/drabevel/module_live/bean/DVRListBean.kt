/*
 * Parsed list of DVR entries; retainHours is set on the client, not parsed.
 */
package com.drabevel.module_live.bean

import com.google.gson.annotations.SerializedName

data class DVRListBean(
    @SerializedName("dvrs")
    val dvrs: List<DVRBean>? = null,
    var retainHours: Int = 0
)
