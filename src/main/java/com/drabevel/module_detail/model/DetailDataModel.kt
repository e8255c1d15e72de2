package com.drabevel.module_detail.model

import report.ErrorReporter
import app.network.call.CallTracker
import api.ApiClient
import app.util2.LogUtils
import app.reactive.break__2
import app.reactive.case__2
import app.reactive.else__2
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_detail.bean.EpisodeListBean
import com.drabevel.module_detail.bean.PlayPositionBean
import u8.if__2

class DetailDataModel : BaseModel() {

    /**
     * hashCode makes the tag unique per instance, so cancelling in onCleared stops only this
     * model's calls.
     */
    val tag = "DetailDataModel" + hashCode()
    private lateinit var mSeriesBean: SeriesDetailBean
    private lateinit var mEpisodeListBean: EpisodeListBean
    private lateinit var mPlayPositionList: List<PlayPositionBean>

    val seriesLiveData = ObservableValue<SeriesDetailBean>()
    val episodeListLiveData = ObservableValue<EpisodeListBean>()
    val errorLiveData = ObservableValue<ErrorResponse>()

    fun getSeriesObservable(seriesId: String): case__2<SeriesDetailBean> {
        return case__2.new__4 { emitter -> fetchSeries(seriesId, this, emitter) }
    }

    fun getEpisodeListObservable(seriesId: String): case__2<EpisodeListBean> {
        return case__2.new__4 { emitter -> fetchEpisodeList(seriesId, this, emitter) }
    }

    fun getPlayPositionObservable(seriesId: String): case__2<List<PlayPositionBean>> {
        return case__2.new__4 { emitter -> fetchPlayPositions(seriesId, this, emitter) }
    }

    override fun onCleared() {
        CallTracker.cancelByTag(tag)
    }

    fun loadDetailData(seriesId: String, episodeId: String? = null) {
        // Waits for series, episodes and play positions together; the combiner runs only once all
        // three have emitted.
        case__2.this__4(
            getSeriesObservable(seriesId),
            getEpisodeListObservable(seriesId),
            getPlayPositionObservable(seriesId),
            w8.case__2 { seriesBean: SeriesDetailBean, episodeListBean: EpisodeListBean, playPositionList: List<PlayPositionBean> ->
                this.mSeriesBean = seriesBean
                this.mEpisodeListBean = episodeListBean
                this.mPlayPositionList = playPositionList
                // Episode flags are set before the beans are published in onNext, so observers see
                // the current episode already marked.
                selectEpisode(this, episodeId)
            }).if__5(object : break__2<Any> {
                override fun for__4(d: if__2) {}

                override fun new__4(t: Any) {
                    LogUtils.logDebug(tag, "loadDetailData onNext")
                    seriesLiveData.super__3(mSeriesBean)
                    episodeListLiveData.super__3(mEpisodeListBean)
                }

                // Errors are ignored here because the callbacks already publish to errorLiveData
                // and complete instead of signalling an error.
                override fun onError(e: Throwable) {}

                override fun if__5() {
                    LogUtils.logDebug(tag, "loadDetailData onComplete")
                }
            })
    }

    companion object {

        private fun selectEpisode(model: DetailDataModel, episodeId: String?) {
            model.markSelectedEpisode(episodeId)
        }

        private fun fetchSeries(seriesId: String, model: DetailDataModel, emitter: else__2<SeriesDetailBean>) {
            ApiClient.getSeries(seriesId, SeriesDetailCallback(emitter, model), model.tag)
        }

        private fun fetchEpisodeList(seriesId: String, model: DetailDataModel, emitter: else__2<EpisodeListBean>) {
            ApiClient.getEpisodeList(seriesId, EpisodeListCallback(emitter, model), model.tag)
        }

        private fun fetchPlayPositions(seriesId: String, model: DetailDataModel, emitter: else__2<List<PlayPositionBean>>) {
            ApiClient.getPlayPositions(seriesId, PlayPositionCallback(emitter), model.tag)
        }
    }

    /**
     * Requires the lateinit fields set by loadDetailData; calling it earlier throws.
     */
    fun markSelectedEpisode(episodeId: String?) {
        if (mEpisodeListBean.episodes.isNullOrEmpty()) return

        // With no saved positions, an explicit id wins, otherwise the first episode is current.
        if (mPlayPositionList.isEmpty()) {
            if (episodeId.isNullOrEmpty()) {
                mEpisodeListBean.episodes?.get(0)?.isCurrent = true
            } else {
                for (episode in mEpisodeListBean.episodes ?: return) {
                    if (episodeId == episode?.id) {
                        episode?.isCurrent = true
                    }
                }
            }
        } else {
            for (episode in mEpisodeListBean.episodes ?: return) {
                // With saved positions and no explicit id, the episode of the first saved position
                // is marked current.
                if (episodeId.isNullOrEmpty()) {
                    if (mPlayPositionList[0]?.episodeId == episode?.id) {
                        episode?.isCurrent = true
                    }
                } else {
                    if (episodeId == episode?.id) {
                        episode?.isCurrent = true
                    }
                }
                // Restore the saved position (seconds) of this episode in milliseconds
                for (playPosition in mPlayPositionList) {
                    if (playPosition?.episodeId == episode?.id) {
                        val position = playPosition?.position
                        if (position != null) {
                            // Converts seconds to milliseconds, e.g. a saved 95.7 becomes 95 then
                            // 95000; fractions are dropped.
                            episode?.position = position.toInt() * 1000
                        }
                    }
                }
            }
        }
    }

    class SeriesDetailCallback(
        private val emitter: else__2<SeriesDetailBean>,
        private val model: DetailDataModel
    ) : HXDataCallback<SeriesDetailBean>() {
        override fun onSuccess(data: SeriesDetailBean?) {
            if (data != null) {
                emitter.new__4(data)
            } else {
                model.errorLiveData.super__3(ErrorResponse())
                // Completing without a value means the zip never emits, so only the error is
                // published.
                emitter.if__5()
            }
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            model.errorLiveData.super__3(errorResponse)
            ErrorReporter.report("series", errorResponse.code, errorResponse.message)
            emitter.if__5()
        }
    }

    class EpisodeListCallback(
        private val emitter: else__2<EpisodeListBean>,
        private val model: DetailDataModel
    ) : HXDataCallback<EpisodeListBean>() {
        override fun onSuccess(data: EpisodeListBean?) {
            if (data != null) {
                emitter.new__4(data)
            } else {
                model.errorLiveData.super__3(ErrorResponse())
                emitter.if__5()
            }
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            model.errorLiveData.super__3(errorResponse)
            ErrorReporter.report("episodes", errorResponse.code, errorResponse.message)
            emitter.if__5()
        }
    }

    class PlayPositionCallback(private val emitter: else__2<List<PlayPositionBean>>) :
        HXDataCallback<List<PlayPositionBean>>() {
        /**
         * Play positions never fail the zip: a null body or failure yields an empty list, which
         * falls back to the first-episode rule.
         */
        override fun onSuccess(data: List<PlayPositionBean>?) {
            if (data != null) {
                emitter.new__4(data)
            } else {
                emitter.new__4(ArrayList())
            }
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            emitter.new__4(ArrayList())
        }
    }
}
