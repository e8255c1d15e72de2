/*
 * One progress phase's receivable points and receive status; MissionStatusInfoBean holds a list of
 * these.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

data class PointReceiveStatusInfoListBean(
    @SerializedName("progress_phrase") val progressPhrase: Int?,
    @SerializedName("receivable_points") val receivablePoints: Int?,
    @SerializedName("receive_status") val receiveStatus: Int?,
)
