package com.drabevel.module_me.bean

/**
 * Holds one points exchange record with all fields non-null, and compares records by value through
 * the generated equals.
 */
data class RewardExchangeBean(
    val created_at: Int,
    val dec_points: Int,
    val id: String,
    val product_name: String,
    val product_points: Int,
    val product_type: Int,
    val product_vip_days: Int,
    val redemption_name: String
)
