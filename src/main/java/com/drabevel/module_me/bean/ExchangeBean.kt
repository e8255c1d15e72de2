package com.drabevel.module_me.bean

/**
 *Exchange
 */
data class ExchangeBean(
    val description: String,
    val id: Int,
    val name: String,
    val points: Int,
    val product: PrizeBean,
    val progress_max: Int,
    val redemption_times: Int,
    val required_level: Int,
    val start_at: Int,
    val status: Int,
    val stop_at: Int
)
