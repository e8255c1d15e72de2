/*
 * Holds one page of follow items together with its page, size and total values.
 */
package com.drabevel.module_detail.bean

data class FollowBean(
    var list: MutableList<FollowItemBean>,
    var page: Int,
    var size: Int,
    var total: Int
)
