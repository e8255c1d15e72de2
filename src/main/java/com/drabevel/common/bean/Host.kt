/*
 * Holds Gson-parsed avatar, id and name, each nullable and null when its key is absent.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class Host(
    @SerializedName("avatar")
    val mAvatar: String? = null,
    @SerializedName("id")
    val mId: Int? = null,
    @SerializedName("name")
    val mName: String? = null
)
