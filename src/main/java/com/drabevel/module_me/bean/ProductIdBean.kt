/*
 * Holds one product's currency, prices, period, trial days, tax and payment fields, all nullable,
 * so a missing value is read as null.
 */
package com.drabevel.module_me.bean

data class ProductIdBean(
    val currency: String?,
    val discount_price: Double?,
    val period: String?,
    val platform_product_id: String?,
    val price: Double?,
    val title: String?,
    val trial_days: Double?,
    val method: String?,
    val tax: String?,
    val price_including_tax: String?,
    val pay_at: String?,
    val description: String?
)
