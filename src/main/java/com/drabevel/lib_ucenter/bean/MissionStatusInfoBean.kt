package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must
 * null-check each value before using it.
 */
data class MissionStatusInfoBean(
    @SerializedName("mission_id") val missionId: String?,
    @SerializedName("mission_name") val missionName: String?,
    @SerializedName("required_level") val requiredLevel: Int?,
    val progress: Int?,
    @SerializedName("progress_max") val progressMax: Int?,
    @SerializedName("points_settle_type") val pointsSettleType: Int?,
    @SerializedName("points_receive_type") val pointsReceiveType: Int?,
    @SerializedName("received_points") val receivedPoints: Int?,
    @SerializedName("mission_status") val missionStatus: Int?,
    @SerializedName("stop_flag") val stopFlag: Int?,
    @SerializedName("scenario_next_at") val scenarioNextAt: Int?,
    @SerializedName("scenario_finish_at") val scenarioFinishAt: Int?,
    @SerializedName("progress_next_at") val progressNextAt: Int?,
    @SerializedName("progress_finish_at") val progressFinishAt: Int?,
    @SerializedName("points_receive_status") val pointsReceiveStatus: PointReceiveStatusBean?,
    @SerializedName("points_receive_status_info_list") val pointsReceiveStatusInfoList: MutableList<PointReceiveStatusInfoListBean>?,
    @SerializedName("extra_config") val extraConfig: String?
)
