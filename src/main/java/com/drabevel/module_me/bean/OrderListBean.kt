package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

/**
 * @description: 订单列表
 */
data class OrderListBean(
    val total:Int,
    val size:Int,
    val page:Int,
    @SerializedName("order_list") val orderList:List<OrderBean>
)
