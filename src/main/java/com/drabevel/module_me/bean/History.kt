package com.drabevel.module_me.bean

/**
 * Position, duration and episode_total arrive as strings and need parsing before arithmetic;
 * isChoose is mutable selection state held alongside the record.
 */
data class History(val id: String?,
                   val root_id: String?,
                   val series_id: String?,
                   val series_name: String?,
                   val episode_id: String?,
                   val episode_name: String?,
                   val position: String?,
                   val duration: String?,
                   val device_type: String?,
                   val device_id: String?,
                   val episode_total: String?,
                   val score: Double?,
                   val updated_at: Long?,
                   val created_at: String?,
                   val images: Images?,
                   var isChoose:Boolean
)
