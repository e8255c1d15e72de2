package com.drabevel.module_live.model

import app.api.LiveContentApi as PlayApi
import app.network.call.CallTracker
import app.report.ErrorReporter
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_live.bean.DVRListBean

/**
 * Loads the DVR (catch-up) list of a series.
 */
class DVRModel : BaseModel() {

    private val dvrListLiveData = ObservableValue<DVRListBean>()
    private val errorLiveData = ObservableValue<ErrorResponse>()

    companion object {
        private const val TAG = "DVRModel"
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

    fun getDvrListLiveData(): ObservableValue<DVRListBean> = dvrListLiveData

    fun getErrorLiveData(): ObservableValue<ErrorResponse> = errorLiveData

    /**
     * Fetches the DVR list of a series, newest first.
     *
     * @param seriesId     series whose recordings are loaded
     * @param currentId    id of the recording to mark as current, if any
     * @param retainHours  retain hours stored on the result, 0 when null
     * @param silent       true to not publish request failures
     */
    fun loadDvrList(seriesId: String, currentId: String?, retainHours: Int?, silent: Boolean = false) {
        // Drops any pending DVR request, so only the latest call can publish a result.
        onCleanup()
        PlayApi.getDVRList(
            seriesId = seriesId,
            sort = "start_time",
            order = "desc",
            callback = object : HXDataCallback<DVRListBean> {
                override fun onSuccess(data: DVRListBean?) {
                    // A non-null but empty list is published as an empty ErrorResponse; a null
                    // result publishes nothing.
                    if(data!=null && !data.dvrs.isNullOrEmpty()){
                        data.retainHours = retainHours?:0
                        // A null or empty currentId leaves every item unmarked; duplicate ids all
                        // get marked current.
                        currentId?.takeIf {it.isNotEmpty() }?.let {
                            for(item in data.dvrs){
                                if(item?.id== currentId){
                                    item?.isCurrent = true
                                }
                            }
                        }
                        dvrListLiveData.postValue(data)
                    }else if(data!=null){
                        errorLiveData.postValue(ErrorResponse())
                    }
                }

                override fun onFailed(error: ErrorResponse) {
                    // Failures are always reported, even in silent mode where the observable is
                    // not updated.
                    ErrorReporter.report("dvrs", error.code, error.message)
                    if(!silent){
                        errorLiveData.postValue(error)
                    }
                }
            },
            tag = TAG
        )
    }
}
