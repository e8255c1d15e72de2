package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation binds the property to the new_user_missions key; null when that key is
 * absent.
 */
data class NewUserMissionBean(
    @SerializedName("new_user_missions")
    val mNewUserMissions: NewUserMissionStatusBean? = null
)
