package com.drabevel.module_me.bean

/**
 * @description: 任务信息
 */
data class MissionStatusInfo(
    val mission_id: String,
    val mission_name: String,
    val mission_status: Int,
    val points_receive_status: PointsReceiveStatus,
    val points_receive_status_info_list: List<PointsReceiveStatusInfo>,
    val points_receive_type: Int,
    val points_settle_type: Int,
    val progress: Int,
    val progress_finish_at: Int,
    val progress_max: Int,
    val progress_next_at: Int,
    val received_points: Int,
    val required_level: Int,
    val scenario_finish_at: Int,
    val scenario_next_at: Int,
    val stop_flag: Int
)
