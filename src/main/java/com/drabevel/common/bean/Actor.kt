/*
 * Holds avatar, id and name parsed by Gson; any missing JSON key stays null.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class Actor(
    @SerializedName("avatar")
    val mAvatar: String? = null,
    @SerializedName("id")
    val mId: Int? = null,
    @SerializedName("name")
    val mName: String? = null
)
