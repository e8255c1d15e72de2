/*
 * Gson model of one live channel with its categories, images and DVR settings, where showDVR,
 * noDVRMessage and DVRRetainHours are parsed from the server. isCurrent and isUpdate carry no
 * SerializedName and hold local flags, as on DVRBean.
 */
package com.drabevel.module_live.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName

data class Live(
    @SerializedName("category_id")
    val categoryId: List<String>? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("images")
    val images: ImagesList? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("dvr_retain_hours")
    val DVRRetainHours: Int? = null,
    @SerializedName("no_dvr_message")
    val noDVRMessage: String? = null,
    @SerializedName("show_dvr")
    val showDVR: Boolean? = null,
    @SerializedName("castable")
    val isCastable: Boolean? = null,
    var isCurrent: Boolean = false,
    var isUpdate: Boolean = false
)
