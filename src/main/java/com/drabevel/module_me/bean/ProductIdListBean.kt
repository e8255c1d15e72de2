package com.drabevel.module_me.bean

/**
 * Holds one page of ProductIdBean orders, with total and size typed as strings and page as a
 * Double.
 */
data class ProductIdListBean(
    val total: String,
    val size: String,
    val page: Double,
    val orders: List<ProductIdBean>
)
