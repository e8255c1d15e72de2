package com.drabevel.module_me.bean

/**
 * @description: 订单信息
 */
data class OrderBean(
    val platform_product_id: String,
    val title: String,
    val method: String,
    val price: Float,
    val discount_price: Float,
    val tax: Float,
    val price_including_tax: Float,
    val currency: String,
    val trial_days: Int,
    val period: String,
    val pay_at: Long,
    val description: String
)
