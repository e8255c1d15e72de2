package com.drabevel.module_me.bean

/**
 * usd_discount_price is a String while cad_discount_price is a Double; parse before comparing
 * them.
 */
data class VIPProductBean(
    private val cad_discount_price: Double,
    val cad_price: Double,
    private val description: String,
    val period: String,
    val platform_product_id: String,
    val title: String,
    val trial_days: Int,
    private val usd_discount_price: String,
    val usd_price: Double
)
