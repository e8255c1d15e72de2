package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName as new__2

/**
 * Both fields default to 0, so a missing key reads as 0, not null.
 */
data class NewUserMissionStatusBean(
    @new__2("new_user_mission_status")
    val mNewUserMissionStatus: Int = 0,
    @new__2("points")
    val mPoints: Int = 0
)
