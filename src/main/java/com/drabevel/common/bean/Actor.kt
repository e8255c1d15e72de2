package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every field defaults to null, so a JSON object missing any key still maps; callers must
 * null-check each.
 */
data class Actor(
    @FieldName("avatar")
    val mAvatar: String? = null,
    @FieldName("id")
    val mId: Int? = null,
    @FieldName("name")
    val mName: String? = null
)
