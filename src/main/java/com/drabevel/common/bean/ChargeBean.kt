/*
 * Gson reads free_episode as a nullable Double, so a JSON integer such as 3 arrives as 3.0, while
 * the other keys stay strings.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class ChargeBean(
    @SerializedName("free_episode")
    val mFreeEpisode: Double? = null,
    @SerializedName("free_level")
    val mFreeLevel: String? = null,
    @SerializedName("product_id")
    val mProductId: String? = null,
    @SerializedName("vip_product_id")
    val mVipProductId: String? = null
)
