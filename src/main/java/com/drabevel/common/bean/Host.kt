package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Nullable fields with null defaults; an absent avatar, id or name leaves null.
 */
data class Host(
    @FieldName("avatar")
    val mAvatar: String? = null,
    @FieldName("id")
    val mId: Int? = null,
    @FieldName("name")
    val mName: String? = null
)
