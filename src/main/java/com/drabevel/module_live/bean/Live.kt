package com.drabevel.module_live.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Server fields are all nullable, so a missing key parses as null; mIsCurrent and mIsUpdate are
 * local flags only.
 */
data class Live(
    @JsonFieldName("category_id")
    val categoryId: List<String>? = null,
    @JsonFieldName("id")
    val id: String? = null,
    @JsonFieldName("images")
    val images: ImagesList? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("dvr_retain_hours")
    val DVRRetainHours: Int? = null,
    @JsonFieldName("no_dvr_message")
    val noDVRMessage: String? = null,
    @JsonFieldName("show_dvr")
    val showDVR: Boolean? = null,
    @JsonFieldName("castable")
    val isCastable: Boolean? = null,
    var isCurrent: Boolean = false,
    var isUpdate: Boolean = false
)
