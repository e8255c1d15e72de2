/*
 * Gson model of an uploader. Each private field takes its named JSON key, or stays null when that
 * key is absent.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class Uploader(
    @SerializedName("avatar")
    private val mAvatar: String?,
    @SerializedName("id")
    private val mId: Int?,
    @SerializedName("name")
    private val mName: String?
) {
}
