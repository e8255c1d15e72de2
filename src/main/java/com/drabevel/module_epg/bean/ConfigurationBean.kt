/*
 * Holds advertising settings, each section mapped by Gson from a snake_case key named in
 * @SerializedName. Every section is nullable and defaults to null, so callers of these getters
 * must handle a missing section.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

data class ConfigurationBean(
    @SerializedName("ads_common")
    private var mAdsCommon: AdsCommon? = null,
    @SerializedName("ads_banner_roll")
    private var mAdsBannerRoll: AdsBannerRoll? = null,
    @SerializedName("ads_click_probability")
    private var mAdsClickProbability: AdsClickProbability? = null,
    @SerializedName("ads_corner")
    private var mAdsCorner: AdsCorner? = null,
    @SerializedName("ads_corner_shorts")
    private var mAdsCornerShorts: AdsCorner? = null,
    @SerializedName("ads_native_display")
    private var mAdsNativeDisplay: AdsNativeDisplay? = null,
    @SerializedName("ads_interstitial")
    private var mAdsInterstitial: AdsInterstitial? = null
) {
    fun getAdsInterstitial() = mAdsInterstitial

    fun getAdsCommon() = mAdsCommon

    fun getAdsBannerRoll() = mAdsBannerRoll

    fun getAdsCorner() = mAdsCorner

    /**
     * Reads the "ads_corner_shorts" section, which has the same AdsCorner type as getAdsCorner but
     * comes from its own key.
     */
    fun getAdsCornerShorts() = mAdsCornerShorts
}
