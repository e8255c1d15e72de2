package com.drabevel.lib_ucenter.bean

/**
 * Every field is nullable and the property names follow the snake_case keys, so callers must
 * null-check each value before using it.
 */
data class MissionStatusInfoBean(
    val mission_id: String?,
    val mission_name: String?,
    val required_level: Int?,
    val progress: Int?,
    val progress_max: Int?,
    val points_settle_type: Int?,
    val points_receive_type: Int?,
    val received_points: Int?,
    val mission_status: Int?,
    val stop_flag: Int?,
    val scenario_next_at: Int?,
    val scenario_finish_at: Int?,
    val progress_next_at: Int?,
    val progress_finish_at: Int?,
    val points_receive_status: PointReceiveStatusBean?,
    val points_receive_status_info_list: MutableList<PointReceiveStatusInfoListBean>?,
    val extra_config: String?
)
