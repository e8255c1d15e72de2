package com.drabevel.module_me.bean

/**
 * Has the same fields as ProductIdBean except method, tax, price_including_tax and pay_at, all
 * non-null.
 */
data class VIPProductFailedBean(
    val currency: String,
    val description: String,
    val discount_price: Double,
    val period: String,
    val platform_product_id: String,
    val price: Double,
    val title: String,
    val trial_days: Double
)
