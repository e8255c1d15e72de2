/*
 * Gson maps avatar, id and name onto nullable fields; absent keys leave null.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class Director(
    @SerializedName("avatar")
    val mAvatar: String? = null,
    @SerializedName("id")
    val mId: Int? = null,
    @SerializedName("name")
    val mName: String? = null
)
