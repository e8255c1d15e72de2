/*
 * Loads a category's series groups and the user's followed series in parallel, then zips them into
 * one list with the followed group first and publishes it to seriesListState. The nested callbacks
 * turn repository callbacks into RxJava emitters. Their failure paths set errorState and call
 * onComplete instead of onError, so zip then ends without onNext and seriesListState is not
 * updated. createFollowObservable makes one OriginalSeriesList object, and FollowCallback fills
 * its list in place before emitting that same object.
 */
package com.drabevel.module_original.model

import app.auth.UserSession
import app.network.call.CallTracker
import app.original.api.OriginalRepository
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.ObservableEmitter
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_original.bean.FollowBean
import com.drabevel.module_original.bean.OriginalSeriesList
import com.drabevel.module_original.bean.OriginalSeriesListBean
import com.drabevel.module_original.bean.OriginalSeriesListItemBean
import resources.MessageIds
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class SeriesModel : BaseModel() {

    val seriesListState = ObservableValue<OriginalSeriesListBean>()
    val errorState = ObservableValue<ErrorResponse>()

    /**
     * Assigned inside the zip function, which runs before onNext reads it.
     */
    private lateinit var mAllSeriesListData: OriginalSeriesListBean

    /**
     * 加载系列列表和关注状态
     */
    fun loadSeriesList(categoryId: String?) {
        // Only null is rejected; an empty id is still sent to the repository.
        if (categoryId == null) return

        // zip pairs the first emission of each source; if either completes without emitting, apply
        // and onNext never run.
        Observable.zip(createFollowObservable(),
            createSeriesListObservable(categoryId),
            object : BiFunction<OriginalSeriesList, OriginalSeriesListBean, Unit> {
                override fun apply(
                    followList: OriginalSeriesList,
                    allSeriesData: OriginalSeriesListBean
                ) {
                    mAllSeriesListData = allSeriesData

                    // 0.把关注系列插入列表第一栏
                    if (!followList.seriesList.isNullOrEmpty()) {
                        // The list is non-null here because SeriesListCallback emits only after
                        // checking it; the followed group is placed at index 0.
                        mAllSeriesListData.list!!.add(0, followList)
                    }
                }
            }).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                LogUtils.logDebug(TAG, "getSeriesList onComplete")
            }

            override fun onNext(t: Any) {
                LogUtils.logDebug(TAG, "getSeriesList onNext")
                // Publishes the bean that apply changed, including the followed group if one was
                // added.
                seriesListState.value = mAllSeriesListData
            }
        })
    }

    /**
     * 获取所有系列列表
     */
    private fun createSeriesListObservable(categoryId: String): Observable<OriginalSeriesListBean> {
        // The emitter goes to SeriesListCallback, which emits at most once or completes.
        return Observable.create { emitter ->
            OriginalRepository.getOriginalSeriesList(
                categoryId, SeriesListCallback(emitter, this), TAG
            )
        }
    }

    /**
     * 获取关注系列列表
     */
    private fun createFollowObservable() = Observable.create<OriginalSeriesList> { emitter ->
        val followList = ArrayList<OriginalSeriesListItemBean>()

        val originalSeriesList = OriginalSeriesList(
            AppContextHolder.sInstance.applicationContext.resources.getString(MessageIds.followListTitle),
            seriesList = followList
        )

        // When logged out, the empty group is emitted at once, and apply then skips it because its
        // seriesList is empty.
        if (!UserSession.isLoggedIn()) {
            // 未登录，返回空关注列表
            emitter.onNext(originalSeriesList)
            return@create
        }

        // 已登录，请求用户关注
        OriginalRepository.getFollowOriginal(FollowCallback(emitter, originalSeriesList, followList, this), TAG)
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

    companion object {
        const val TAG: String = "SeriesModel"
    }

    /**
     * Turns the series-list response into one emission, or into errorState plus completion.
     */
    class SeriesListCallback(
        private val emitter: ObservableEmitter<OriginalSeriesListBean>,
        private val seriesModel: SeriesModel
    ) : HXDataCallback<OriginalSeriesListBean> {
        override fun onSuccess(bean: OriginalSeriesListBean?) {
            val list = bean?.list
            if (list == null) {
                seriesModel.errorState.value = ErrorResponse()
                emitter.onComplete()
                return
            }

            // 处理无剧集可播放的情况
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val listBean = iterator.next()
                if (listBean?.seriesList.isNullOrEmpty()) {
                    iterator.remove()
                }
            }

            // If every group was removed, errorState is set and the source completes.
            if (list.isEmpty()) {
                seriesModel.errorState.value = ErrorResponse()
                emitter.onComplete()
                return
            }

            // After filtering, the first remaining group is flagged isLast; a followed group added
            // later goes in front of it.
            list.firstOrNull()?.isLast = true

            // Emits the response bean itself, whose list has already been filtered.
            emitter.onNext(bean)
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            seriesModel.errorState.value = errorResponse
            emitter.onComplete()
        }
    }

    class FollowCallback(
        private val emitter: ObservableEmitter<OriginalSeriesList>,
        private val originalSeriesList: OriginalSeriesList,
        private val followList: ArrayList<OriginalSeriesListItemBean>,
        private val seriesModel: SeriesModel
    ) : HXDataCallback<FollowBean> {
        override fun onSuccess(bean: FollowBean?) {
            LogUtils.logDebug(TAG, "getFollowOriginal onSuccess : $bean")

            if (!bean?.list.isNullOrEmpty()) {
                bean.list?.forEach {
                    // Entries with an empty seriesId or seriesName are dropped; rootId may still
                    // be null.
                    if (!it?.seriesId.isNullOrEmpty() && !it?.seriesName.isNullOrEmpty()) {
                        val item = OriginalSeriesListItemBean(
                            it?.rootId,
                            it?.seriesId,
                            it?.seriesName
                        )
                        followList.add(item)
                    }
                }
            }

            // Emits even when the response is null or empty, so a logged-in user with no follows
            // still gets a list.
            emitter.onNext(originalSeriesList)
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            LogUtils.logDebug(TAG, "getFollowState onFailed : " + errorResponse.message)
            // A follow failure sets a new ErrorResponse rather than the one received, and
            // completing stops the whole zip from publishing the series list.
            seriesModel.errorState.value = ErrorResponse()
            emitter.onComplete()
        }
    }
}
