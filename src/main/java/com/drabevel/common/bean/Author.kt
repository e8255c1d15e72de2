package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Same shape as Actor; fields are nullable with null defaults, so absent keys never fail mapping.
 */
data class Author(
    @FieldName("avatar")
    val mAvatar: String? = null,
    @FieldName("id")
    val mId: Int? = null,
    @FieldName("name")
    val mName: String? = null
)
