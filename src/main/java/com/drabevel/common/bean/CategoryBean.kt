package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * The id is a String; name and template are null when missing from the JSON.
 */
data class CategoryBean(
    @FieldName("id")
    val mId: String? = null,
    @FieldName("name")
    val mName: String? = null,
    @FieldName("template")
    val mTemplate: String? = null
)
