/*
 * Loads a series' detail, episode list and saved play positions in parallel, and publishes the
 * series and episode list once all three have arrived. Each fetch wraps an ApiClient call in an
 * Observable whose callback feeds its emitter. Observable.zip joins the three results, stores them
 * in the lateinit fields and then marks the current episode and restores saved positions. The
 * series and episode callbacks post to errorLiveData and complete without a value on failure, so
 * the zip emits nothing; play positions fall back to an empty list, so their failure never blocks
 * the load.
 */
package com.drabevel.module_detail.model

import app.report.ErrorReporter
import app.network.call.CallTracker
import app.detail.api.ApiClient
import app.util2.LogUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function3
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_detail.bean.EpisodeListBean
import com.drabevel.module_detail.bean.PlayPositionBean
import io.reactivex.rxjava3.disposables.Disposable

class DetailDataModel : BaseModel() {

    /**
     * Appending hashCode gives each instance its own tag, so onCleanup cancels only the calls this
     * model started.
     */
    val tag = "DetailDataModel" + hashCode()
    /**
     * These three are set only inside the zip function, so markSelectedEpisode and the posts in
     * onNext must run after all three fetches have delivered.
     */
    private lateinit var mSeriesBean: SeriesDetailBean
    private lateinit var mEpisodeListBean: EpisodeListBean
    private lateinit var mPlayPositionList: List<PlayPositionBean>

    val seriesLiveData = ObservableValue<SeriesDetailBean>()
    val episodeListLiveData = ObservableValue<EpisodeListBean>()
    val errorLiveData = ObservableValue<ErrorResponse>()

    fun getSeriesObservable(seriesId: String): Observable<SeriesDetailBean> {
        // The request starts only when the Observable is subscribed, which loadDetailData does
        // through zip.
        return Observable.create { emitter -> fetchSeries(seriesId, this, emitter) }
    }

    fun getEpisodeListObservable(seriesId: String): Observable<EpisodeListBean> {
        return Observable.create { emitter -> fetchEpisodeList(seriesId, this, emitter) }
    }

    fun getPlayPositionObservable(seriesId: String): Observable<List<PlayPositionBean>> {
        return Observable.create { emitter -> fetchPlayPositions(seriesId, this, emitter) }
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(tag)
    }

    fun loadDetailData(seriesId: String, episodeId: String? = null) {
        Observable.zip(
            getSeriesObservable(seriesId),
            getEpisodeListObservable(seriesId),
            getPlayPositionObservable(seriesId),
            Function3 { seriesBean: SeriesDetailBean, episodeListBean: EpisodeListBean, playPositionList: List<PlayPositionBean> ->
                this.mSeriesBean = seriesBean
                this.mEpisodeListBean = episodeListBean
                this.mPlayPositionList = playPositionList
                // Runs before onNext, so the episode list already carries its isCurrent flags and
                // positions when it is posted.
                selectEpisode(this, episodeId)
            }).subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}

                // Posts the stored beans rather than t, because the zip function returns Unit from
                // selectEpisode.
                override fun onNext(t: Any) {
                    LogUtils.logDebug(tag, "loadDetailData onNext")
                    seriesLiveData.postValue(mSeriesBean)
                    episodeListLiveData.postValue(mEpisodeListBean)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    LogUtils.logDebug(tag, "loadDetailData onComplete")
                }
            })
    }

    companion object {

        private fun selectEpisode(model: DetailDataModel, episodeId: String?) {
            model.markSelectedEpisode(episodeId)
        }

        private fun fetchSeries(seriesId: String, model: DetailDataModel, emitter: ObservableEmitter<SeriesDetailBean>) {
            ApiClient.getSeriesDetail(seriesId, SeriesDetailCallback(emitter, model), model.tag)
        }

        private fun fetchEpisodeList(seriesId: String, model: DetailDataModel, emitter: ObservableEmitter<EpisodeListBean>) {
            ApiClient.getEpisodeList(seriesId, EpisodeListCallback(emitter, model), model.tag)
        }

        private fun fetchPlayPositions(seriesId: String, model: DetailDataModel, emitter: ObservableEmitter<List<PlayPositionBean>>) {
            ApiClient.getPlayPositions(seriesId, PlayPositionCallback(emitter), model.tag)
        }
    }

    /**
     * Precondition: the episode list and play positions are initialized. With no saved positions,
     * the given id is marked current, or the first episode when no id is given. With saved
     * positions, a null or empty id marks the episode of the first saved entry; for example, a
     * first entry with episodeId "e2" marks e2. Each episode that has a saved position also gets
     * it in milliseconds, so 90 becomes 90000.
     */
    fun markSelectedEpisode(episodeId: String?) {
        if (mEpisodeListBean.episodes.isNullOrEmpty()) return

        if (mPlayPositionList.isEmpty()) {
            if (episodeId.isNullOrEmpty()) {
                mEpisodeListBean.episodes?.get(0)?.isCurrent = true
            } else {
                // Every episode with a matching id is marked; if none matches, no episode is
                // current.
                for (episode in mEpisodeListBean.episodes ?: return) {
                    if (episodeId == episode?.id) {
                        episode?.isCurrent = true
                    }
                }
            }
        } else {
            for (episode in mEpisodeListBean.episodes ?: return) {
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
                            episode?.position = position.toInt() * 1000
                        }
                    }
                }
            }
        }
    }

    class SeriesDetailCallback(
        private val emitter: ObservableEmitter<SeriesDetailBean>,
        private val model: DetailDataModel
    ) : HXDataCallback<SeriesDetailBean> {
        /**
         * On success only onNext is called, never onComplete. A null body is handled as an error
         * and completes the source, so zip emits nothing.
         */
        override fun onSuccess(data: SeriesDetailBean?) {
            if (data != null) {
                emitter.onNext(data)
            } else {
                model.errorLiveData.postValue(ErrorResponse())
                emitter.onComplete()
            }
        }

        /**
         * Posts the error, reports it under "series" and completes without a value, which ends the
         * zip with no result.
         */
        override fun onFailed(errorResponse: ErrorResponse) {
            model.errorLiveData.postValue(errorResponse)
            ErrorReporter.report("series", errorResponse.code, errorResponse.message)
            emitter.onComplete()
        }
    }

    class EpisodeListCallback(
        private val emitter: ObservableEmitter<EpisodeListBean>,
        private val model: DetailDataModel
    ) : HXDataCallback<EpisodeListBean> {
        /**
         * Same rules as SeriesDetailCallback, applied to the episode list.
         */
        override fun onSuccess(data: EpisodeListBean?) {
            if (data != null) {
                emitter.onNext(data)
            } else {
                model.errorLiveData.postValue(ErrorResponse())
                emitter.onComplete()
            }
        }

        /**
         * Reported under "episodes"; completing without a value stops the zip just like a series
         * failure.
         */
        override fun onFailed(errorResponse: ErrorResponse) {
            model.errorLiveData.postValue(errorResponse)
            ErrorReporter.report("episodes", errorResponse.code, errorResponse.message)
            emitter.onComplete()
        }
    }

    /**
     * Always emits a list, empty on null data or failure, so missing play positions never stop the
     * zip; markSelectedEpisode then takes its no-positions branch.
     */
    class PlayPositionCallback(private val emitter: ObservableEmitter<List<PlayPositionBean>>) :
        HXDataCallback<List<PlayPositionBean>> {
        override fun onSuccess(data: List<PlayPositionBean>?) {
            if (data != null) {
                emitter.onNext(data)
            } else {
                emitter.onNext(ArrayList())
            }
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            emitter.onNext(ArrayList())
        }
    }
}
