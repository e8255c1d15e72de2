/*
 * Backs the "Me" screen. Each load or mutation method sends one request through UserCenterApi or
 * MeRepository and routes the outcome into a paired success and error ObservableValue that the
 * screen observes. Nothing is cached, and a repeated call simply overwrites the previous value.
 * Only loadUserInfo passes tag with its request. A null body is handled differently by method:
 * user info, history and both favorite lists turn it into an error, while consumer points,
 * addFavorite and deleteFavorite still post success.
 */
package com.drabevel.module_me

import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.UserInfoBean
import com.drabevel.module_me.bean.ConsumerPointBean
import com.drabevel.module_me.bean.FavoriteListBean
import com.drabevel.module_me.bean.HistoryBean
import okhttp3.ResponseBody
import app.me.request.MeRepository
import app.state.ObservableValue
import app.network.ucenter.UserCenterApi
import app.util2.LogUtils

/**
 * 我的页面 ViewModel
 * 继承自BaseViewModel，提供用户信息与播放历史数据加载能力
 */
class MeViewModel : BaseViewModel() {
    
    // ==================== 观察数据 ====================
    val userInfo = ObservableValue<UserInfoBean>()
    /**
     * Set either to the server's ErrorResponse or, for a null body, to a blank ErrorResponse().
     */
    val userInfoError = ObservableValue<ErrorResponse>()
    val history = ObservableValue<HistoryBean>()
    val historyError = ObservableValue<ErrorResponse>()
    /**
     * Carries the seriesId that was deleted, not the response body.
     */
    val deleteHistorySuccess = ObservableValue<String>()
    val deleteHistoryError = ObservableValue<ErrorResponse>()
    val favoriteList = ObservableValue<FavoriteListBean>()
    val favoriteListError = ObservableValue<ErrorResponse>()
    /**
     * Filled by loadNorthAmericaFavorites, which sends the same request as loadFavoriteList; the
     * separate pair only keeps the two result sets apart.
     */
    val northAmericaFavorites = ObservableValue<FavoriteListBean>()
    val northAmericaFavoritesError = ObservableValue<ErrorResponse>()
    val addFavoriteSuccess = ObservableValue<String>()
    /**
     * Add and delete favorite errors carry the seriesId, not the ErrorResponse; the code and
     * message reach only the log.
     */
    val addFavoriteError = ObservableValue<String>()
    val deleteFavoriteSuccess = ObservableValue<String>()
    val deleteFavoriteError = ObservableValue<String>()
    val consumerPoints = ObservableValue<ConsumerPointBean>()
    val consumerPointError = ObservableValue<ErrorResponse>()

    init {
        // Used as the log label everywhere and as the request tag in loadUserInfo; simpleName
        // gives "MeViewModel".
        tag = MeViewModel::class.java.simpleName
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo() {
        UserCenterApi.getUserInfo(object : HXDataCallback<UserInfoBean> {
            override fun onSuccess(data: UserInfoBean?) {
                LogUtils.logDebug(tag, "getUserInfo onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "getUserInfo result is null")
                    userInfoError.value = ErrorResponse()
                } else {
                    userInfo.value = data
                }
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getUserInfo onFailed")
                userInfoError.value = errorResponse
            }
        }, tag)
    }

    /**
     * 删除播放历史数据
     * @param seriesId 剧集id
     */
    fun deleteHistory(seriesId: String) {
        // The delete flag is fixed to "partial" here, while deleteFavorite lets the caller choose
        // it.
        MeRepository.updateSeriesDeleteFlag(seriesId, "partial", object : HXDataCallback<ResponseBody> {
            override fun onSuccess(data: ResponseBody?) {
                LogUtils.logDebug(tag, "deleteHistory onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "deleteHistory result is null")
                    deleteHistoryError.value = ErrorResponse()
                } else {
                    deleteHistorySuccess.value = seriesId
                }
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "deleteHistory onFailed")
                deleteHistoryError.value = errorResponse
            }

        })
    }

    fun loadConsumerPoints() {
        MeRepository.getConsumerPoints(object : HXDataCallback<ConsumerPointBean> {
            override fun onSuccess(data: ConsumerPointBean?) {
                LogUtils.logDebug(tag, "getConsumerPointsInfo onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "getConsumerPointsInfo result is null")
                }
                // Posted even when data is null, so observers of consumerPoints must handle null;
                // consumerPointError is set only from onFailed.
                consumerPoints.value = data
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getConsumerPointsInfo onFailed")
                consumerPointError.value = errorResponse
            }
        })
    }

    fun loadFavoriteList(scope: String, page: Int, pageSize: Int) {
        // scope, page and pageSize are forwarded unchanged, with an empty string as the first
        // argument.
        MeRepository.getFavoriteList("", scope, page, pageSize, object : HXDataCallback<FavoriteListBean> {
            override fun onSuccess(data: FavoriteListBean?) {
                LogUtils.logDebug(tag, "getFavoriteList onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "getFavoriteList result is null")
                    favoriteListError.value = ErrorResponse()
                } else {
                    favoriteList.value = data
                }
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getFavoriteList onFailed")
                favoriteListError.value = errorResponse
            }
        })
    }

    fun loadNorthAmericaFavorites(scope: String, page: Int, pageSize: Int) {
        // Same request and arguments as loadFavoriteList; only the log text and the target
        // observables differ.
        MeRepository.getFavoriteList("", scope, page, pageSize, object : HXDataCallback<FavoriteListBean> {
            override fun onSuccess(data: FavoriteListBean?) {
                LogUtils.logDebug(tag, "getFavoriteNorthAmericaList onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "getFavoriteNorthAmericaList result is null")
                    northAmericaFavoritesError.value = ErrorResponse()
                } else {
                    northAmericaFavorites.value = data
                }
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getFavoriteNorthAmericaList onFailed")
                northAmericaFavoritesError.value = errorResponse
            }
        })
    }

    /**
     * 获取播放历史数据
     * @param page 页号
     * @param pageSize 每页大小
     */
    fun loadHistories(page: Int = 1, pageSize: Int = 20) {
        // With the defaults this asks for page 1 with 20 entries, and "with_extra" is always
        // passed as the third argument.
        MeRepository.getHistory(page, pageSize, "with_extra", object : HXDataCallback<HistoryBean> {
            override fun onSuccess(data: HistoryBean?) {
                LogUtils.logDebug(tag, "getHistories onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "getHistories result is null")
                    historyError.value = ErrorResponse()
                } else {
                    history.value =  data
                }
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getHistories onFailed")
                historyError.value = errorResponse
            }
        })
    }

    /**
     * 将剧集添加的收藏夹
     * @param rootId 剧集所所属剧目的ID
     * @param seriesId 剧集id
     * @param seriesName 剧集名称
     */
    fun addFavorite(rootId: String, seriesId: String, seriesName: String) {
        MeRepository.addFavorite(rootId, seriesId, seriesName, object : HXDataCallback<ResponseBody> {
            override fun onSuccess(data: ResponseBody?) {
                LogUtils.logDebug(tag, "addFavorite onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "addFavorite result is null")
                }
                // Success is posted even on a null body; only onFailed leads to addFavoriteError.
                addFavoriteSuccess.value = seriesId
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                // The server code and message are logged here because the error observable
                // receives only the seriesId.
                LogUtils.logError(tag, "addFavorite onFailed. ${errorResponse.code}, ${errorResponse.message}")
                addFavoriteError.value = seriesId
            }

        })
    }

    /**
     * 删除收藏夹数据
     * @param seriesId 剧集id
     */
    fun deleteFavorite(seriesId:String, deleteFlag: String = "partial") {
        // deleteFlag defaults to "partial", the same value deleteHistory always sends.
        MeRepository.updateFavoriteStatus(seriesId, deleteFlag, object : HXDataCallback<ResponseBody> {
            override fun onSuccess(data: ResponseBody?) {
                LogUtils.logDebug(tag, "deleteFavorite onSuccess")
                if (data == null) {
                    LogUtils.logError(tag, "deleteFavorite result is null")
                }
                // As in addFavorite, a null body still counts as success and posts the seriesId.
                deleteFavoriteSuccess.value = seriesId
            }
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "deleteFavorite onFailed. ${errorResponse.code}, ${errorResponse.message}")
                deleteFavoriteError.value = seriesId
            }
        })
    }
}
