/*
 * Models one history record for Gson: camelCase fields take @SerializedName, snake_case fields
 * match their JSON keys directly, and position, duration and created_at are kept as strings.
 */
package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

/**
 * isChoose is the only mutable, non-null field and has no JSON key; as a constructor property,
 * toggling it changes equals and hashCode results.
 */
data class History(val id: String?,
                   @SerializedName("root_id") val rootId: String?,
                   @SerializedName("series_id") val seriesId: String?,
                   @SerializedName("series_name") val seriesName: String?,
                   @SerializedName("episode_id") val episodeId: String?,
                   @SerializedName("episode_name") val episodeName: String?,
                   val position: String?,
                   val duration: String?,
                   val device_type: String?,
                   val device_id: String?,
                   @SerializedName("episode_total") val episodeTotal: String?,
                   val score: Double?,
                   val updated_at: Long?,
                   val created_at: String?,
                   val images: Images?,
                   var isChoose:Boolean
)
