package com.drabevel.module_me.bean

/**
 * Has the same fields as RewardExchangeBean, except sweepstake_name replaces redemption_name and
 * there is no dec_points.
 */
data class RewardPrizeBean(
    val created_at: Int,
    val id: String,
    val product_name: String,
    val product_points: Int,
    val product_type: Int,
    val product_vip_days: Int,
    val sweepstake_name: String
)
