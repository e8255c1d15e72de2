package com.drabevel.module_me.bean

/**
 * Describes one sweepstake: display fields, points, required level, start and stop ints, status,
 * progress counters, a PrizeBean list and sweepstake_times.
 */
data class SweepstakeBean(
    val description: String,
    val id: Int,
    val image_url: String,
    val name: String,
    val points: Int,
    val progress_max: Int,
    val progress: Int,
    val required_level: Int,
    val start_at: Int,
    val status: Int,
    val stop_at: Int,
    val prizeList: List<PrizeBean>,
    val sweepstake_times: Int
)
