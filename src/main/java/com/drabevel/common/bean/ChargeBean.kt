package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * The free_episode key maps to a Double, so whole numbers arrive as values like 3.0; all fields
 * are null when absent.
 */
data class ChargeBean(
    @FieldName("free_episode")
    val mFreeEpisode: Double? = null,
    @FieldName("free_level")
    val mFreeLevel: String? = null,
    @FieldName("product_id")
    val mProductId: String? = null,
    @FieldName("vip_product_id")
    val mVipProductId: String? = null
)
