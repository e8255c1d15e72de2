/*
 * Fetches a manifest URL for a media id, through getLivePlayUrl in loadPlayUrl or getVodPlayUrl in
 * loadPlayAuth. Both paths write into the same playUrlData and errorData, so observers cannot tell
 * the two sources apart and see whichever response arrives last. Every request carries TAG, which
 * onCleanup passes to CallTracker.cancelByTag.
 */
package com.drabevel.module_live.model

import app.api.LiveContentApi as LiveApi
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import app.network.call.CallTracker
import app.report.ErrorReporter
import app.state.ObservableValue

class LivePlayModel : BaseModel() {
    /**
     * Nullable: a non-null response whose mManifest is null still lands here rather than in
     * errorData.
     */
    val playUrlData = ObservableValue<String?>()
    val errorData = ObservableValue<ErrorResponse>()

    fun loadPlayUrl(mediaId: String?) {
        // A null id returns before any request, so neither observable changes.
        if (mediaId == null) return
        LiveApi.getLivePlayUrl(mediaId,object : HXDataCallback<PlayUrlBean> {
            override fun onSuccess(data: PlayUrlBean?) {
                if (data != null) {
                    playUrlData.value = data.mManifest
                } else {
                    // A null body is reported under "playauth" with no code or message, then
                    // surfaced as a blank ErrorResponse.
                    ErrorReporter.report("playauth")
                    errorData.value = ErrorResponse()
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                ErrorReporter.report("playauth", errorResponse.code, errorResponse.message)
                errorData.value = errorResponse
            }

        },TAG)
    }


    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
    }

    fun loadPlayAuth(mediaId: String?) {
        if (mediaId == null) return
        // Handled the same way as loadPlayUrl, including the "playauth" report key, only the
        // endpoint differs.
        LiveApi.getVodPlayUrl(mediaId, callback = object : HXDataCallback<PlayUrlBean> {
            override fun onSuccess(data: PlayUrlBean?) {
                if (data != null) {
                    playUrlData.value = data.mManifest
                } else {
                    ErrorReporter.report("playauth")
                    errorData.value = ErrorResponse()
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                ErrorReporter.report("playauth", errorResponse.code, errorResponse.message)
                errorData.value = errorResponse
            }
        },tag = TAG)
    }

    companion object {
        private const val TAG = "LivePlayModel"
    }
}
