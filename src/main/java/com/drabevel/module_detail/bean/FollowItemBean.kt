/*
 * Holds one follow record: an integer id, root and series string ids, and two nullable timestamps.
 */
package com.drabevel.module_detail.bean

data class FollowItemBean(private var id: Int = 0,
                          private var root_id: String = "",
                          private var series_id: String = "",
                          private var created_at: Long? = null,
                          private var updated_at: Long? = null)
