/*
 * Mission points and their receive status, read from snake_case keys; any value may be null.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

data class PointReceiveStatusBean(
    @SerializedName("receivable_points") val receivablePoints: Int?,
    @SerializedName("receive_status") val receiveStatus: Int?,
    @SerializedName("mission_points") val missionPoints: Int?,
)
