/*
 * Fetches one page of orders from MeRepository and publishes the outcome through two observable
 * values: the page bean on success, the error response on failure. Each callback sets only its own
 * value, and the activity reacts to whichever one changes.
 */
package com.drabevel.module_me.page.order

import app.me.request.MeRepository
import app.state.ObservableValue
import app.util2.LogUtils
import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_me.bean.OrderListBean

class OrderListViewModel : BaseViewModel() {
    val orderListData = ObservableValue<OrderListBean>()
    val errorData = ObservableValue<ErrorResponse>()

    init {
        val tag = OrderListViewModel::class.java.simpleName
        this.tag = tag
    }

    fun loadOrderList(page: Int, pageSize: Int) {
        MeRepository.getOrderList(page, pageSize, object : HXDataCallback<OrderListBean> {
            override fun onSuccess(result: OrderListBean?) {
                LogUtils.logDebug(tag, "getOrderList onSuccess")
                if (result == null) {
                    LogUtils.logError(tag, "getOrderList result is null")
                }
                // A null result is logged and still published as the value.
                orderListData.value = result
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                LogUtils.logError(tag, "getOrderList onFailed")
                errorData.value = errorResponse
            }
        }, tag)
    }
}
