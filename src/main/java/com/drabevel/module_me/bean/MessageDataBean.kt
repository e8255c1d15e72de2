/*
 * One entry of MessageListBean.list; Gson reads its mData from the JSON key "data".
 */
package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

data class MessageDataBean(
    val id: Int,
    var status: Int,
    val created_at: Long,
    @SerializedName("data")
    val mData: Data,
    val message: MessageBean
)
