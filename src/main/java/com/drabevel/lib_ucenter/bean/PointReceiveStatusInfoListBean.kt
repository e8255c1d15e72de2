package com.drabevel.lib_ucenter.bean

/**
 * One entry of the points_receive_status_info_list, with every field nullable.
 */
data class PointReceiveStatusInfoListBean(
    val progress_phrase: Int?,
    val receivable_points: Int?,
    val receive_status: Int?,
)
