/*
 * Holds one history record linking root, series and episode ids to position, duration, device,
 * score and image fields.
 */
package com.drabevel.module_epg.bean

/**
 * The fields have no serialization annotations and keep snake_case names. Position and duration
 * are strings. isChoose has no default, so it must be passed.
 */
data class History(
    private var id: String? = null,
    private var root_id: String? = null,
    private var series_id: String? = null,
    private var series_name: String? = null,
    private var episode_id: String? = null,
    private var episode_name: String? = null,
    private var position: String? = null,
    private var duration: String? = null,
    private var device_type: String? = null,
    private var device_id: String? = null,
    private var episode_total: String? = null,
    private var score: String? = null,
    private var updated_at: Long? = null,
    private var created_at: String? = null,
    private var images: Images? = null,
    private var isChoose: Boolean

) {
    fun getRootId() = root_id

    fun getEpisodeId() = episode_id

    fun getSeriesId() = series_id

    fun getSeriesName() = series_name
}
