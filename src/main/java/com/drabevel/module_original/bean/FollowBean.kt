/*
 * Gson fills one page of followed entries plus its page, size and total counts; absent keys stay
 * null.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

data class FollowBean(
    @SerializedName("list")
    var list: List<FollowItemBean>? = null,
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("total")
    var total: Int? = null
)
