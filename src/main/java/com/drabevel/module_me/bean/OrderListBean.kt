package com.drabevel.module_me.bean

/**
 * @description: 订单列表
 */
data class OrderListBean(
    val total:Int,
    val size:Int,
    val page:Int,
    val order_list:List<OrderBean>
)
