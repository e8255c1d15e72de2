/*
 * Same bridge as the banner callback, for category lists: the repository's mutable list is emitted
 * as a List, and a null result or failure goes to errorLiveData.
 */
package com.drabevel.module_epg.model

import io.reactivex.ObservableEmitter
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback

class CategoryListCallback(
    private val emitter: ObservableEmitter<List<CategoryBean>>,
    private val model: StandardModel
) :
    HXDataCallback<MutableList<CategoryBean>> {
    override fun onSuccess(response: MutableList<CategoryBean>?) {
        if (response != null) {
            emitter.onNext(response)
        } else {
            model.errorLiveData.postValue(ErrorResponse())
            emitter.onComplete()
        }
    }

    /**
     * Completing rather than calling onError keeps failures off the Rx error path; observers see
     * them only through errorLiveData.
     */
    override fun onFailed(errorResponse: ErrorResponse) {
        model.errorLiveData.postValue(errorResponse)
        emitter.onComplete()
    }
}
