/*
 * Gson model for new-user mission status and points; missing keys keep 0.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

data class NewUserMissionStatusBean(
    @SerializedName("new_user_mission_status")
    val mNewUserMissionStatus: Int = 0,
    @SerializedName("points")
    val mPoints: Int = 0
)
