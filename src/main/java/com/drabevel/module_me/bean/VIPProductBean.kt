/*
 * Maps a VIP product record, with SerializedName giving some snake_case keys camelCase property
 * names.
 */
package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

/**
 * Private fields have no annotation, so their JSON keys equal their names; usd_discount_price is a
 * String while the other prices are Double.
 */
data class VIPProductBean(
    private val cad_discount_price: Double,
    @SerializedName("cad_price") val cadPrice: Double,
    private val description: String,
    val period: String,
    @SerializedName("platform_product_id") val platformProductId: String,
    val title: String,
    @SerializedName("trial_days") val trialDays: Int,
    private val usd_discount_price: String,
    @SerializedName("usd_price") val usdPrice: Double
)
