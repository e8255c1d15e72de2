/*
 * Bridges the repository's banner-list callback into an RxJava emitter, passing a non-null result
 * downstream and routing failures to the owning StandardModel's errorLiveData.
 */
package com.drabevel.module_epg.model

import io.reactivex.ObservableEmitter
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_epg.bean.BannerListBean

class BannerListCallback(
    private val emitter: ObservableEmitter<BannerListBean>,
    private val model: StandardModel
) :
    HXDataCallback<BannerListBean> {
    override fun onSuccess(response: BannerListBean?) {
        if (response != null) {
            emitter.onNext(response)
        } else {
            // A null body counts as an error; completing without onNext ends the zip in
            // StandardModel without publishing anything.
            model.errorLiveData.postValue(ErrorResponse())
            emitter.onComplete()
        }
    }

    override fun onFailed(errorResponse: ErrorResponse) {
        model.errorLiveData.postValue(errorResponse)
        emitter.onComplete()
    }
}
