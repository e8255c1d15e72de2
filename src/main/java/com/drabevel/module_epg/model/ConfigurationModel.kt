/*
 * Fetches the remote ad configuration once and spreads it over shared settings: timing values go
 * into NetworkConfig, and the corner ad timings go to AutoRefreshManager. Two observable values
 * report whether the banner roll is on and whether an interstitial configuration arrived. Each
 * section of the response is applied only when it is present, so a missing section leaves its
 * earlier settings unchanged. On failure, only the banner roll flag is set, to false.
 */
package com.drabevel.module_epg.model

import app.network.call.CallTracker
import api.EpgRepository
import app.state.ObservableValue
import app.util2.LogUtils
import app.util2.NetworkConfig
import com.drabevel.common.base.BaseModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ad.widget.ads.AutoRefreshManager
import com.drabevel.module_epg.bean.ConfigurationBean

class ConfigurationModel : BaseModel() {

    /**
     * Stays null until a response arrives. It is false after a failure, and after a success it
     * follows the banner-roll section, which is false when that section is missing.
     */
    val bannerRollEnabled = ObservableValue<Boolean?>()
    /**
     * Only ever set to true, and only when the interstitial section is present.
     */
    val interstitialReady = ObservableValue<Boolean?>()

    fun initConfiguration() {
        EpgRepository.loadConfiguration(object :HXDataCallback<ConfigurationBean>{

            override fun onSuccess(bean: ConfigurationBean?) {
                LogUtils.logDebug("ConfigurationModel", "initConfiguration onSuccess $bean")
                bean?.apply {
                    // a non-positive interval falls back to the request timeout
                    getAdsCommon()?.refreshInterval?.let {
                        if (it.toInt() > 0) {
                            // For example, an interval of 30 stores 30, while 0 or -5 stores
                            // NetworkConfig.requestTimeout.
                            NetworkConfig.valueHolder.value = it.toInt()
                        } else {
                            NetworkConfig.valueHolder.value = NetworkConfig.requestTimeout
                        }
                    }
                    getAdsCommon()?.requestTimeout?.let {
                        NetworkConfig.socketTimeout = it.toInt()
                    }
                    getAdsCommon()?.loadingTimeout?.let {
                        NetworkConfig.pollInterval = it.toInt()
                    }

                    getAdsCorner()?.apply {
                        // All three values must be present, and interval and duration must be
                        // positive; firstLoad is only checked for null.
                        if (firstLoad == null || refreshInterval == null || duration == null || refreshInterval!! <= 0
                            || duration!! <= 0){
                            return@apply
                        }

                        // The server values are in seconds and are passed in the order duration,
                        // firstLoad, interval; for example 5, 10 and 60 become 5000, 10000 and
                        // 60000 ms.
                        AutoRefreshManager.setNormalConfig(
                            duration!! * 1000L,
                            firstLoad!! * 1000L,
                            refreshInterval!! * 1000L
                        )
                    }
                    // Uses the same checks and conversion as the corner section, but goes into the
                    // separate shorts configuration.
                    getAdsCornerShorts()?.apply {
                        if (firstLoad == null || refreshInterval == null || duration == null || refreshInterval!! <= 0
                            || duration!! <= 0){
                            return@apply
                        }

                        AutoRefreshManager.setShortsConfig(
                            duration!! * 1000L,
                            firstLoad!! * 1000L,
                            refreshInterval!! * 1000L
                        )
                    }
                    bannerRollEnabled.value = getAdsBannerRoll()?.let {
                        // NetworkConfig.flag is written only when the section exists, while the
                        // observable value still falls back to false.
                        NetworkConfig.flag = it.isShow == true
                        it.isShow == true
                    } ?: false

                    getAdsInterstitial()?.apply {
                        // A missing duration or daily cap is stored as 0.
                        NetworkConfig.retryDelay = duration?.toInt() ?: 0
                        NetworkConfig.connectTimeout = dailyFrequencyCap?.toInt() ?: 0
                        interstitialReady.value = true
                    }

                }
            }

            // A failure leaves NetworkConfig and interstitialReady untouched.
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logDebug("ConfigurationModel", "initConfiguration onFail ${errorResponse.message}")
                bannerRollEnabled.value = false
            }
        },"ConfigurationModel")

    }

    override fun onCleanup() {
        CallTracker.cancelByTag("ConfigurationModel")
    }
}
