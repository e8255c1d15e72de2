package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

/**
 * @description: 订单信息
 */
data class OrderBean(
    val platform_product_id: String,
    val title: String,
    val method: String,
    val price: Float,
    @SerializedName("discount_price") val discountPrice: Float,
    val tax: Float,
    val price_including_tax: Float,
    val currency: String,
    val trial_days: Int,
    val period: String,
    @SerializedName("pay_at") val payAt: Long,
    val description: String
)
