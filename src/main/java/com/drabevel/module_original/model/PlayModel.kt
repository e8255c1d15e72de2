/*
 * Gets the play manifest for an episode, passes it to PlayUrlParser with the user's chosen
 * resolution, and publishes the URL it picks to playUrl. Request failures and empty successful
 * results go to errorState. Only the newest parser keeps its callback, so a result from an older
 * parser cannot overwrite playUrl.
 */
package com.drabevel.module_original.model

import app.network.call.CallTracker
import app.original.api.OriginalRepository
import app.pip.PlayUrlParser
import app.pip.ResolutionUtils
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.bean.UrlOption
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback

class PlayModel : BaseModel() {

    val playUrl = ObservableValue<String>()
    val errorState = ObservableValue<ErrorResponse>()

    // 当前使用的播放地址解析器
    private var currentPlayer: PlayUrlParser? = null

    /**
     * A null or empty id returns at once and sets neither playUrl nor errorState.
     */
    fun requestPlayUrl(episodeId: String?) {
        if (episodeId.isNullOrEmpty()) {
            return
        }
        OriginalRepository.getVodPlayUrl(
            episodeId = episodeId,
            callback = object : HXDataCallback<PlayUrlBean> {
                override fun onSuccess(bean: PlayUrlBean?) {
                    if (bean != null) {
                        setupPlayer(bean)
                    } else {
                        // 成功但数据为空时按错误处理
                        errorState.value = ErrorResponse()
                    }
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    errorState.value = errorResponse
                }
            },
            tag = TAG
        )
    }

    private fun setupPlayer(playUrlBean: PlayUrlBean) {
        // If the user rate is not set, nothing is published and no error is reported.
        val userRate = ResolutionUtils.userRate
        if(userRate == null) return
        // 清除旧解析器的回调
        currentPlayer?.setCallback(null)

        val player = PlayUrlParser(playUrlBean.mManifest, userRate)
        player.setCallback(object : PlayUrlParser.OptionsCallback {
            override fun onResult(
                options: MutableList<UrlOption>?,
                selectedUrl: String?,
                height: Int
            ) {
                // An empty or null option list leaves playUrl unchanged.
                if (options.isNullOrEmpty()) return

                // 核心逻辑：优先使用解析器选择的 URL，否则取列表第一个
                if (!selectedUrl.isNullOrEmpty()) {
                    playUrl.value = selectedUrl
                } else {
                    // The fallback is used only when the first option's url is non-null; otherwise
                    // nothing is published.
                    val originUrl = options[0].url
                    if (originUrl != null) {
                        playUrl.value = originUrl
                    }
                }
            }
        })
        player.start()
        // Kept so the next setupPlayer or onCleanup can detach its callback.
        this.currentPlayer = player
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(TAG)
        // Detaching the callback stops any late parser result from updating playUrl.
        currentPlayer?.setCallback(null)
        currentPlayer = null
    }

    companion object {
        const val TAG: String = "PlayModel"
    }
}
