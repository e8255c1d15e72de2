/*
 * Gson fills id, name and template from JSON as nullable strings that default to null.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class CategoryBean(
    @SerializedName("id")
    val mId: String? = null,
    @SerializedName("name")
    val mName: String? = null,
    @SerializedName("template")
    val mTemplate: String? = null
)
