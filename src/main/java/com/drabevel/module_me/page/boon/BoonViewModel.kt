/*
 * Fetches two paged lists, reward prizes and reward exchanges, from MeRepository using a lastId
 * and page number. Each result goes into its own observable, and each failure into a separate
 * error observable, so observers can tell them apart. A null success result is logged and still
 * published.
 */
package com.drabevel.module_me.page.boon

import app.me.request.MeRepository
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_me.bean.RewardExchangeBean
import com.drabevel.module_me.bean.RewardPrizeBean

class BoonViewModel() : BaseViewModel() {
    val rewardPrizes: ObservableValue<List<RewardPrizeBean>> = ObservableValue()

    val rewardPrizesError: ObservableValue<ErrorResponse> = ObservableValue()

    val rewardExchanges: ObservableValue<List<RewardExchangeBean>> = ObservableValue()

    val rewardExchangesError: ObservableValue<ErrorResponse> = ObservableValue()

    init {
        // The tag names log lines and is also passed to every repository call.
        tag = BoonViewModel::class.java.simpleName
    }

    fun loadRewardPrizes(lastId: String, page: Int) {
        MeRepository.getRewardPrizes(lastId, page, object : HXDataCallback<MutableList<RewardPrizeBean>> {
            override fun onSuccess(result: MutableList<RewardPrizeBean>?) {
                LogUtils.logDebug(tag, "getRewardList onSuccess")
                // A null result is only logged; it is still assigned, so observers receive null.
                if (result == null) {
                    LogUtils.logError(tag, "getRewardList result is null")
                }
                rewardPrizes.value = result
            }

            // A failure leaves rewardPrizes holding its previous list.
            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getRewardList onFailed")
                rewardPrizesError.value = errorResponse
            }
        }, tag)
    }

    /**
     * Works the same way as loadRewardPrizes, for the exchange list and its own error observable.
     */
    fun loadRewardExchanges(lastId: String, page: Int) {
        MeRepository.getRewardExchanges(lastId, page, object : HXDataCallback<MutableList<RewardExchangeBean>> {
            override fun onSuccess(result: MutableList<RewardExchangeBean>?) {
                LogUtils.logDebug(tag, "getExchangeList onSuccess")
                if (result == null) {
                    LogUtils.logError(tag, "getExchangeList result is null")
                }
                rewardExchanges.value = result
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getExchangeList onFailed")
                rewardExchangesError.value = errorResponse
            }
        }, tag)
    }
}
