/*
 * Holds one page of groups with page, size and total counts, all nullable; only total and groups
 * are readable.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

data class GroupCardsBean(
    @SerializedName("groups")
    private var mGroups: MutableList<Group>? = null,
    @SerializedName("page")
    private var mPage: Int? = null,
    @SerializedName("size")
    private var mSize: Int? = null,
    @SerializedName("total")
    private var mTotal: Int? = null
) {


    fun getTotal() = mTotal

    fun getGroups() = mGroups
}
