/*
 * Describes one group from Gson-mapped fields: ids, layout, name and a mutable list of BaseTarget
 * items, plus a position.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName
import com.drabevel.common.bean.BaseTarget

data class Group(
    @SerializedName("group_root_id")
    private var mGroupRootId: String? = null,
    @SerializedName("id")
    private var mId: String? = null,
    @SerializedName("layout")
    private var mLayout: String? = null,
    @SerializedName("list")
    private var mList: MutableList<BaseTarget>? = null,
    @SerializedName("name")
    private var mName: String? = null,
    private var mPosition: Int
) {
    fun setPosition(position: Int) {
        mPosition = position
    }

    fun getPosition() = mPosition

    fun getLayout() = mLayout

    fun getGroupRootId() = mGroupRootId

    fun setList(list: MutableList<BaseTarget>?) {
        mList = list
    }

    fun getList() = mList

    fun getName() = mName

    fun getId() = mId
}
