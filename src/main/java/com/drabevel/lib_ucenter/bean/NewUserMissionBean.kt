package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName as new__2

/**
 * The new__2 annotation binds the property to the new_user_missions key; null when that key is
 * absent.
 */
data class NewUserMissionBean(
    @new__2("new_user_missions")
    val mNewUserMissions: NewUserMissionStatusBean? = null
)
