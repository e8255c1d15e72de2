package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Fields default to null; a missing id stays null rather than zero.
 */
data class Director(
    @FieldName("avatar")
    val mAvatar: String? = null,
    @FieldName("id")
    val mId: Int? = null,
    @FieldName("name")
    val mName: String? = null
)
