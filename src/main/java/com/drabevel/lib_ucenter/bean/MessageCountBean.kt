/*
 * Gson model for the "usr_msg" and "sys_msg" counts, each defaulting to 0.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

data class MessageCountBean(
    @SerializedName("usr_msg")
    val mUserMsg: Int = 0,
    @SerializedName("sys_msg")
    val mSysMsg: Int = 0
)
