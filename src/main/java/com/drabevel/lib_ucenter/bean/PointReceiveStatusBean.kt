package com.drabevel.lib_ucenter.bean

/**
 * All three counts are nullable; callers should not assume zero when one is absent.
 */
data class PointReceiveStatusBean(
    val receivable_points: Int?,
    val receive_status: Int?,
    val mission_points: Int?,
)
