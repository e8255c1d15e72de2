package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

/**
 * The -1 defaults mark status and has_been_vip as not received. Fields are read under camelCase
 * names; the server's keys are the snake_case ones.
 */
data class VIPInfoBean(
    val status: Int = -1,
    @SerializedName("has_been_vip") val hasBeenVip: Int = -1,
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("product_interval_unit") val productIntervalUnit: String = "",
//  过期时间
    @SerializedName("expire_time") val expireTime: String = ""
)
