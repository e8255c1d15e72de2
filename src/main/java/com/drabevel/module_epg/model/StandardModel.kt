/*
 * Fetches the banners and the categories for one root and publishes both only after each has
 * returned. Two Observable.create wrappers start the repository calls on subscription, and
 * BannerListCallback and CategoryListCallback feed their emitters. zip pairs the results into the
 * lateinit fields, and the observer then posts them to the two observable values. Every request
 * carries TAG, which onCleanup uses to cancel pending calls.
 */
package com.drabevel.module_epg.model

import api.EpgRepository
import app.network.call.CallTracker
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.module_epg.bean.BannerBean
import com.drabevel.module_epg.bean.BannerListBean

class StandardModel : BaseModel() {

    companion object {
        private const val TAG = "StandardModel"
    }

    private fun createBannerListObservable(rootId: String): Observable<BannerListBean> {
        return Observable.create { emitter: ObservableEmitter<BannerListBean> ->
            EpgRepository.loadBannerList(rootId, BannerListCallback(emitter, this), TAG)
        }
    }

    fun createCategoryListObservable(rootId: String): Observable<List<CategoryBean>> {
        return Observable.create { emitter: ObservableEmitter<List<CategoryBean>> ->
            EpgRepository.loadCategoryList(rootId, CategoryListCallback(emitter, this), TAG)
        }
    }

    /**
     * Set only inside the zip function and read in onNext, which runs right after it for each
     * pair.
     */
    private lateinit var mBannerListBean: BannerListBean
    private lateinit var mCategoryList: List<CategoryBean>;
    val bannerListLiveData = ObservableValue<List<BannerBean>>()
    val categoryListLiveData = ObservableValue<List<CategoryBean>>()
    val errorLiveData = ObservableValue<ErrorResponse>()

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

    fun loadStandardData(rootId: String) {
        // Publish only once both the banners and the categories have arrived
        val tmp = Observable.zip(
            createBannerListObservable(rootId),
            createCategoryListObservable(rootId)
        ) { t1: BannerListBean, t2: List<CategoryBean> ->
            mBannerListBean = t1
            mCategoryList = t2
        }
        // If either callback completes without emitting, zip emits nothing and onNext never runs,
        // so one failed request leaves both lists unpublished; the error shows up only in
        // errorLiveData.
        tmp.subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Any) {
                LogUtils.logDebug(TAG, "getStandardData onNext")
                bannerListLiveData.postValue(mBannerListBean.getBanners())
                categoryListLiveData.postValue(mCategoryList)
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
                LogUtils.logDebug(TAG, "getStandardData onComplete")
            }

        })
    }
}
