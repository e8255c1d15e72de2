/*
 * Gson fills avatar, id and name from matching JSON keys, with every field nullable.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("avatar")
    val mAvatar: String? = null,
    @SerializedName("id")
    val mId: Int? = null,
    @SerializedName("name")
    val mName: String? = null
)
