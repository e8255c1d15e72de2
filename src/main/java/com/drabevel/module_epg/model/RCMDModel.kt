/*
 * Builds the recommendation screen from two requests, banners and group cards, which are zipped so
 * both values are published together. loadGroupCards then appends further group-card pages onto
 * the published bean. Every group-card response is trimmed before use. Errors are reported through
 * errorData, and all requests share the "RCMDModel" tag so onCleanup can cancel them.
 */
package com.drabevel.module_epg.model

import app.network.call.CallTracker
import api.EpgRepository
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_epg.bean.BannerBean
import com.drabevel.module_epg.bean.BannerListBean
import com.drabevel.module_epg.bean.GroupCardsBean

class RCMDModel : BaseModel() {

    /**
     * Assigned only in the combining callback, which runs before onNext reads them.
     */
    private lateinit var mBannerListBean: BannerListBean
    private lateinit var mGroupCardBean: GroupCardsBean

    val bannerListData = ObservableValue<MutableList<BannerBean>>()
    val groupCardsData = ObservableValue<GroupCardsBean>()
    /**
     * Only loadGroupCards writes this value, and only ever sets it to true.
     */
    val noMoreData = ObservableValue<Boolean?>()
    val errorData = ObservableValue<ErrorResponse>()

    fun loadRcmdData(rootId: String, page: Int, pageSize: Int) {
        // banners and group cards are published together once both requests have delivered
        Observable.zip(
            bannerListObservable(rootId),
            groupCardsObservable(rootId, page, pageSize),
            object : BiFunction<BannerListBean, GroupCardsBean, Any> {
                // The return value only signals that both values are ready; the beans themselves
                // travel through the two fields.
                override fun apply(t1: BannerListBean, t2: GroupCardsBean): Any {
                    mBannerListBean = t1
                    mGroupCardBean = t2
                    return Unit
                }
            }).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                LogUtils.logDebug("RCMDModel", "getRCMDData onComplete")
            }

            // The first load replaces the banners with a copy of the list and replaces the group
            // cards outright.
            override fun onNext(t: Any) {
                LogUtils.logDebug("RCMDModel", "getRCMDData onNext")
                bannerListData.value = mBannerListBean.getBanners()?.toMutableList()
                groupCardsData.value = mGroupCardBean
            }
        })


    }

    override fun onCleanup() {
        CallTracker.cancelByTag("RCMDModel")
    }


    /**
     * Emits the bean once on success. A null body or a failure completes the stream without an
     * item, so the zip yields no pair and onNext is not reached.
     */
    private fun bannerListObservable(shortslandId: String): Observable<BannerListBean> {
        return Observable.create { emitter ->
            EpgRepository.loadBannerList(shortslandId, object : HXDataCallback<BannerListBean> {
                override fun onSuccess(bean: BannerListBean?) {
                    bean?.let {
                        emitter.onNext(it)
                        return
                    }
                    errorData.value = ErrorResponse()
                    emitter.onComplete()
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    errorData.value = errorResponse
                    emitter.onComplete()
                }
            }, "RCMDModel")
        }

    }

    /**
     * Works like bannerListObservable, except that the groups are trimmed before the bean is
     * emitted.
     */
    private fun groupCardsObservable(
        shortslandId: String,
        page: Int,
        pageSize: Int
    ): Observable<GroupCardsBean> {
        return Observable.create { emitter ->
            EpgRepository.loadGroupCards(shortslandId, page, pageSize, object : HXDataCallback<GroupCardsBean> {

                override fun onSuccess(bean: GroupCardsBean?) {
                    bean?.let {
                        trimGroups(it)
                        emitter.onNext(it)
                        return
                    }
                    errorData.value = ErrorResponse()
                    emitter.onComplete()
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    errorData.value = errorResponse
                    emitter.onComplete()
                }
            }, "RCMDModel")
        }
    }

    /**
     * Appends one more page to the already published bean. If groupCardsData, its groups or the
     * new groups are null, the method posts a default ErrorResponse instead.
     */
    fun loadGroupCards(rootId: String, page: Int, pageSize: Int) {
        EpgRepository.loadGroupCards(rootId, page, pageSize, object : HXDataCallback<GroupCardsBean> {

            override fun onSuccess(bean: GroupCardsBean?) {
                bean?.let {
                    trimGroups(bean)
                    groupCardsData.value?.apply {
                        getGroups()?.let { data ->
                            bean.getGroups()?.let {
                                // An empty page after trimming means there is nothing more to
                                // load.
                                if (it.isEmpty()){
                                    noMoreData.value = true
                                } else {
                                    data.addAll(it)
                                    // The same bean, changed in place, is assigned back to publish
                                    // the appended groups.
                                    groupCardsData.value = this@apply
                                    // The count uses trimmed groups, so dropped groups are not
                                    // counted. For example, with a total of 10, four existing
                                    // groups plus six new ones gives 10 and sets noMoreData.
                                    if (groupCardsData.value?.getGroups()?.size == bean.getTotal()) {
                                        noMoreData.value = true
                                    }
                                }
                                return
                            }
                        }
                    }
                }
                errorData.value = ErrorResponse()
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                errorData.value = errorResponse
            }
        }, "RCMDModel")

    }

    // drops empty groups and caps poster groups at 6 items, all others at 4
    private fun trimGroups(bean: GroupCardsBean) {
        bean.getGroups()?.let { groups ->
            val it = groups.iterator()
            while (it.hasNext()) {
                val group = it.next()
                // A null group also counts as empty here and is removed.
                if (group?.getList().isNullOrEmpty()){
                    it.remove()
                    continue
                }
                group?.getList()?.let {
                    // For example, a poster group with 9 items keeps its first 6, and a group with
                    // any other layout and 5 items keeps its first 4.
                    if (group.getLayout() == "poster") {
                        if (it.size > 6) {
                            group.setList(group.getList()?.subList(0, 6))
                        }
                    } else {
                        if (it.size > 4) {
                            group.setList(group.getList()?.subList(0, 4))
                        }
                    }
                }
            }
        }
    }


}
