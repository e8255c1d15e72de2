/*
 * Gson-bound watch level string and free seconds count; each is null when the JSON omits it.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class PlayAuthBean(
    @SerializedName("watch_level")
    var watchLevel : String? = null,
    @SerializedName("free_seconds")
    private var freeSeconds : Int? = null
)
