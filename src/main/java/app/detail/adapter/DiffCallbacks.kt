/*
 * Hands out one DiffUtil.ItemCallback per row type for the detail-screen adapters. Each callback
 * is created on its first request and the same instance is returned after that. The adapters read
 * these while they are being constructed and pass them to BaseBindingAdapter, so all adapters of
 * one row type share a single callback object. None of the callback classes holds fields, which is
 * why one instance can serve every list.
 */
package app.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.common.bean.SeriesBean
import com.drabevel.common.bean.SubTitleBean
import com.drabevel.common.bean.UrlOption
import com.drabevel.module_detail.bean.EpisodeBean
import com.drabevel.module_detail.bean.SpeedBean

object DiffCallbacks {
    /**
     * Each backing field starts null. Only its matching accessor below writes it, and only while
     * it is still null.
     */
    private var _urlOptionCallback: DiffUtil.ItemCallback<UrlOption>? = null
    private var _subTitleCallback: DiffUtil.ItemCallback<SubTitleBean>? = null
    private var _episodeCallback: DiffUtil.ItemCallback<EpisodeBean>? = null
    private var _seriesCallback: DiffUtil.ItemCallback<SeriesBean>? = null
    private var _speedCallback: DiffUtil.ItemCallback<SpeedBean>? = null


    val urlOptionCallback: DiffUtil.ItemCallback<UrlOption>
        get() {
            if (_urlOptionCallback == null) {
                _urlOptionCallback = UrlOptionDiffCallback()
            }
            return _urlOptionCallback!!
        }

    fun getSubTitleCallback(): DiffUtil.ItemCallback<SubTitleBean> {
        if (_subTitleCallback == null) {
            _subTitleCallback = SubTitleDiffCallback()
        }
        return _subTitleCallback!!
    }


    fun getEpisodeCallback(): DiffUtil.ItemCallback<EpisodeBean> {
        if (_episodeCallback == null) {
            _episodeCallback = EpisodeDiffCallback()
        }
        return _episodeCallback!!
    }

    fun getSeriesCallback(): DiffUtil.ItemCallback<SeriesBean> {
        if (_seriesCallback == null) {
            _seriesCallback = SeriesDiffCallback()
        }
        return _seriesCallback!!
    }

    fun getSpeedCallback(): DiffUtil.ItemCallback<SpeedBean> {
        if (_speedCallback == null) {
            _speedCallback = SpeedDiffCallback()
        }
        return _speedCallback!!
    }



}
