package app.me.request

import app.network.call.CallTracker
import app.network.call.CancelableCall
import app.util2.LogUtils
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_me.bean.CampaignsBean
import com.drabevel.module_me.bean.ConsumerPointBean
import com.drabevel.module_me.bean.FavoriteListBean
import com.drabevel.module_me.bean.HistoryBean
import com.drabevel.module_me.bean.MessageListBean
import com.drabevel.module_me.bean.OrderListBean
import com.drabevel.module_me.bean.PayChannelBean
import com.drabevel.module_me.bean.ProductIdBean
import com.drabevel.module_me.bean.RewardExchangeBean
import com.drabevel.module_me.bean.RewardPrizeBean
import com.drabevel.module_me.bean.VIPProductBean
import okhttp3.ResponseBody

/**
 * Stateless facade over MeService. Every method builds a fresh service through CallTracker and
 * runs the call under the given tag, and the result or error is reported only through the
 * callback.
 */
object MeRepository {

    /**
     * JvmField exposes TAG as a plain static field to Java callers. It is used as the log tag for
     * the payment and campaign debug lines.
     */
    @JvmField
    val TAG = MeRepository::class.java.simpleName

    /**
     * Unlike most methods here, tag has no default, so callers must always pass one.
     */
    fun getUserInfo(callback: HXDataCallback<ResponseBody>, tag: String) {
        CallTracker.createService(MeService::class.java)
            .getUserInfo()
            .enqueue(tag, callback)
    }

    /**
     * 注销账号
     *
     * @param callback      回调
     * @param tag           请求标识
     */
    fun deleteAccount(callback: HXDataCallback<ResponseBody>, tag: String) {
        CallTracker.createService(MeService::class.java)
            .deleteAccount()
            .enqueue(tag, callback)
    }

    /**
     * 获取收藏列表
     *
     * @param seriesId      连续剧id
     * @param scope         范围，默认 "all"
     * @param limit         单页长度
     * @param page          页码
     * @param callback      回调 bean类：FavoriteListBean
     * @param tag           请求标识
     */
    fun getFavoriteList(
        seriesId: String,
        scope: String = "all",
        limit: Int,
        page: Int,
        callback: HXDataCallback<FavoriteListBean>,
        tag: String = "NULL_TAG"
    ) {
        // The default scope "all" and tag "NULL_TAG" apply only when callers leave those arguments
        // out. An explicit value is passed through unchanged.
        CallTracker.createService(MeService::class.java)
            .getFavorites(seriesId, scope, limit, page)
            .enqueue(tag, callback)
    }

    /**
     * 修改收藏删除状态
     *
     * @param seriesId      连续剧id
     * @param deleteFlag    删除标识，默认 "partial"
     * @param callback      回调
     * @param tag           请求标识
     */
    fun updateSeriesDeleteFlag(
        seriesId: String,
        deleteFlag: String = "partial",
        callback: HXDataCallback<ResponseBody>,
        tag: String = "NULL_TAG"
    ) {
        // deleteFlag defaults to "partial". Other flag values are passed through as given and not
        // checked here.
        CallTracker.createService(MeService::class.java)
            .deleteHistories(seriesId, deleteFlag)
            .enqueue(tag, callback)
    }

    /**
     * 删除消息
     *
     * @param isAll      是否全部
     * @param msgIds     消息id，以","拼接后提交
     * @param callback   回调
     * @param tag        请求标识
     */
    fun deleteMessages(
        isAll: String,
        msgIds: Array<String>,
        callback: HXDataCallback<ResponseBody>,
        tag: String
    ) {
        // Joins the ids into one comma-separated string with no trailing comma, e.g. ["a","b","c"]
        // gives "a,b,c". An empty array leaves the string empty, and one id is sent with no comma
        // at all.
        var msgIdStr = ""
        msgIds.forEachIndexed { index, s ->
            msgIdStr += s
            // The separator is appended after every element except the one at index size - 1, so
            // two ids give "x,y" and never "x,y,".
            if (index != msgIds.size - 1) {
                msgIdStr += ","
            }
        }

        CallTracker.createService(MeService::class.java)
            .queryUserMessages(isAll, msgIdStr)
            .enqueue(tag, callback)
    }

    /**
     * 获取历史观看列表
     *
     * @param lastId        上次请求成功后，返回列表最后一条历史观看记录 ID
     * @param limit         单页长度
     * @param queryFlag    查询方式，默认 normal
     * @param callback      回调 bean类：HistoryBean
     * @param tag           请求标识
     */
    fun getHistory(
        lastId: Int,
        limit: Int,
        queryFlag: String = "normal",
        callback: HXDataCallback<HistoryBean>,
        tag: String = "NULL_TAG"
    ) {
        // Paging is by the id of the last history item already received, not by page number.
        // queryFlag defaults to "normal".
        CallTracker.createService(MeService::class.java)
            .getHistories(lastId, limit, queryFlag)
            .enqueue(tag, callback)
    }

    /**
     * 删除全部或部分消息
     *
     * @param isAll         是否全部
     * @param msgIds        消息id，以","拼接后提交，为空时提交空字符串
     * @param callback      回调
     * @param tag           请求标识
     */
    fun markMessagesRead(
        isAll: String, msgIds: Array<String>,
        callback: HXDataCallback<ResponseBody>,
        tag: String
    ) {
        // Same join as deleteMessages, but an empty array is checked first, so the server receives
        // an empty string for msgIds. Elements are appended as they are, so an id that itself
        // contains a comma would split into two ids on the wire.
        var msgIdStr = ""
        if (msgIds.isNotEmpty()) {
            msgIds.forEachIndexed { index, s ->
                msgIdStr += s
                if (index != msgIds.size - 1) {
                    msgIdStr += ","
                }
            }
        }

        CallTracker.createService(MeService::class.java)
            .markUserMessagesRead(isAll, msgIdStr)
            .enqueue(tag, callback)
    }

    /**
     * 删除全部或部分消息
     *
     * @param isAll      是否全部，默认 "true"
     * @param msgId      消息id，默认为空
     * @param callback   HXDataCallback 回调
     * @param tag        请求标识
     */
    fun markMomentRead(
        isAll: String = "true",
        msgId: String = "",
        callback: HXDataCallback<ResponseBody>,
        tag: String = "NULL_TAG"
    ) {
        // With the defaults isAll = "true" and msgId = "", a call that names only the callback
        // asks to delete all messages.
        CallTracker.createService(MeService::class.java)
            .markSystemMessagesRead(isAll, msgId)
            .enqueue(tag, callback)
    }

    /**
     * 添加收藏
     *
     * @param rootId        根id
     * @param seriesId      连续剧id
     * @param seriesName    连续剧名称
     * @param callback      回调
     * @param tag           请求标识
     */
    fun addFavorite(
        rootId: String, seriesId: String, seriesName: String,
        callback: HXDataCallback<ResponseBody>,
        tag: String = "NULL_TAG"
    ) {
        // All three identifiers are sent as given. Nothing here checks them for blank values.
        CallTracker.createService(MeService::class.java)
            .addFavorite(rootId, seriesId, seriesName)
            .enqueue(tag, callback)
    }

    /**
     * 获取订单记录列表
     *
     * @param lastId        上次请求成功后，返回列表最后一条记录 ID
     * @param limit         单页长度
     * @param callback      回调
     * @param tag           请求标识
     */
    fun getOrderList(
        lastId: Int, limit: Int,
        callback: HXDataCallback<OrderListBean>, tag: String
    ) {
        // Paging is by the last order id from the previous page together with the page size limit.
        CallTracker.createService(MeService::class.java)
            .getOrders(lastId, limit)
            .enqueue(tag, callback)
    }

    /**
     * 修改收藏删除状态
     *
     * @param seriesId      连续剧id
     * @param deleteFlag    删除标识，默认 "partial"
     * @param callback      回调
     * @param tag           请求标识
     */
    fun updateFavoriteStatus(
        seriesId: String,
        deleteFlag: String = "partial",
        callback: HXDataCallback<ResponseBody>,
        tag: String = "NULL_TAG"
    ) {
        // Same parameters and defaults as updateSeriesDeleteFlag, but this routes to
        // MeService.updateFavoriteStatus.
        CallTracker.createService(MeService::class.java)
            .removeFavorites(seriesId, deleteFlag)
            .enqueue(tag, callback)
    }

    /**
     * 获取消息列表
     *
     * @param lastId        上次请求成功后，返回列表最后一条记录的id
     * @param limit         单页长度
     * @param callback      回调 bean类：MessageListBean
     * @param tag           请求标识
     */
    fun getMessageList(
        lastId: Int, limit: Int,
        callback: HXDataCallback<MessageListBean>, tag: String
    ) {
        CallTracker.createService(MeService::class.java)
            .getUserMessages(lastId, limit)
            .enqueue(tag, callback)
    }

    /**
     * 获取消息列表
     *
     * @param lastId        上次请求成功后，返回列表最后一条记录的id
     * @param limit         单页长度
     * @param callback      回调 bean类：MessageListBean
     * @param tag           请求标识
     */
    fun getSystemMessages(
        lastId: Int, limit: Int,
        callback: HXDataCallback<MessageListBean>, tag: String
    ) {
        // Same paging arguments and result type as getMessageList, but this calls
        // getSystemMessages on the service.
        CallTracker.createService(MeService::class.java)
            .getSystemMessages(lastId, limit)
            .enqueue(tag, callback)
    }

    /**
     * 获取会员产品列表
     *
     * @param callback      回调 bean类：VIPProductBean
     * @param tag           请求标识
     */
    fun getVipProducts(
        callback: HXDataCallback<MutableList<VIPProductBean>>, tag: String
    ) {
        // The callback receives a mutable list of products rather than a single bean.
        @Suppress("UNCHECKED_CAST")
        (MeService.Defaults.getVIPProductsWithDefaults(
            CallTracker.createService(MeService::class.java),
            null, 1, null
        ) as CancelableCall<MutableList<VIPProductBean>>)
            .enqueue(tag, callback)
    }

    /**
     * 支付失败通知
     *
     * @param productId      产品id
     * @param realPrice      交易价格
     * @param currency       货币类型
     * @param remark         备注
     * @param callback       回调
     * @param tag            请求标识
     */
    fun reportPayCancel(
        productId: String, realPrice: String, currency: String, remark: String,
        callback: HXDataCallback<ResponseBody>, tag: String
    ) {
        // The failure notice is logged before the request is built, so the log entry appears even
        // if creating or running the call throws.
        LogUtils.logDebug(
            TAG,
            "notifyPaymentFailed: [productId= $productId, realPrice= $realPrice, currency= $currency, remark= $remark]"
        )
        @Suppress("UNCHECKED_CAST")
        (MeService.Defaults.notifyPaymentFailedWithDefaults(
            CallTracker.createService(MeService::class.java),
            productId, realPrice, currency, remark, null, 0x10, null
        ) as CancelableCall<ResponseBody>)
            .enqueue(tag, callback)
    }

    /**
     * 购买下单
     *
     * @param productId      产品id
     * @param receipt        支付凭证
     * @param realPrice      交易价格
     * @param currency       货币类型
     * @param lastProductId  上一个产品id
     * @param callback       回调
     * @param tag            请求标识
     */
    fun prePayment(
        productId: String, receipt: String, realPrice: String, currency: String,
        lastProductId: String, callback: HXDataCallback<ResponseBody>, tag: String
    ) {
        // This debug line writes the payment receipt and price in plain text to the log, so
        // whatever LogUtils keeps for debug output will hold them.
        LogUtils.logDebug(
            TAG,
            "prePayment: [productId= $productId, receipt= $receipt, realPrice= $realPrice, currency= $currency, lastProductId= $lastProductId]"
        )
        // lastProductId is passed through with the new purchase as given.
        @Suppress("UNCHECKED_CAST")
        (MeService.Defaults.prePaymentWithDefaults(
            CallTracker.createService(MeService::class.java),
            productId, receipt, realPrice, currency, lastProductId, null, 0x20, null
        ) as CancelableCall<ResponseBody>)
            .enqueue(tag, callback)
    }

    /**
     * 购买验证
     *
     * @param productId      产品id
     * @param receipt        支付凭证
     * @param realPrice      交易价格
     * @param currency       货币类型
     * @param callback       回调 bean类：ProductIdBean
     * @param tag            请求标识
     */
    fun verifyPurchase(
        productId: String, receipt: String, realPrice: String, currency: String,
        callback: HXDataCallback<ProductIdBean>, tag: String
    ) {
        @Suppress("UNCHECKED_CAST")
        (MeService.Defaults.confirmPaymentWithDefaults(
            CallTracker.createService(MeService::class.java),
            productId, receipt, realPrice, currency, null, 0x10, null
        ) as CancelableCall<ProductIdBean>)
            .enqueue(tag, callback)
    }

    /**
     * 购买验证,附带账号
     *
     * @param accId          账号id
     * @param productId      产品id
     * @param receipt        支付凭证
     * @param realPrice      交易价格
     * @param currency       货币类型
     * @param callback       回调 bean类：ProductIdBean
     * @param tag            请求标识
     */
    fun verifyMobilePaidData(
        accId: String, productId: String, receipt: String, realPrice: String, currency: String,
        callback: HXDataCallback<ProductIdBean>, tag: String = "NULL_TAG"
    ) {
        // Same as verifyPurchase, with the account id sent as an extra first argument. Only this
        // variant defaults tag to "NULL_TAG".
        @Suppress("UNCHECKED_CAST")
        (MeService.Defaults.supplementOrderWithDefaults(
            CallTracker.createService(MeService::class.java),
            accId, productId, receipt, realPrice, currency, null, 0x20, null
        ) as CancelableCall<ProductIdBean>)
            .enqueue(tag, callback)
    }

    /**
     * 通过活动码领取
     *
     * @param code          活动码
     * @param callback      回调  bean类CampaignsBean
     * @param tag           请求标识
     */
    fun useCampaignCode(
        code: String, callback: HXDataCallback<CampaignsBean>, tag: String
    ) {
        // The campaign code is logged before the request is sent, so it is recorded whether or not
        // redemption succeeds.
        LogUtils.logDebug(TAG, "useCampaignsCode: code= $code")
        CallTracker.createService(MeService::class.java)
            .joinCampaign(code)
            .enqueue(tag, callback)
    }

    /**
     * 积分兑换记录
     *
     * @param lastId        上次请求成功后，返回列表最后一条记录 ID
     * @param limit         分页大小
     * @param callback      回调 bean类: RewardExchangeBean
     * @param tag           请求标识
     */
    fun getRewardExchanges(
        lastId: String, limit: Int,
        callback: HXDataCallback<MutableList<RewardExchangeBean>>, tag: String
    ) {
        // Unlike the order and message lists, lastId here is a String, so callers pass the
        // previous page's last id as text.
        CallTracker.createService(MeService::class.java)
            .getRedemptionRewards(lastId, limit)
            .enqueue(tag, callback)
    }

    /**
     * 积分奖品列表
     *
     * @param lastId        上次请求成功后，返回列表最后一条记录 ID
     * @param limit         分页大小
     * @param callback      回调 bean类: RewardPrizeBean
     * @param tag           请求标识
     */
    fun getRewardPrizes(
        lastId: String, limit: Int,
        callback: HXDataCallback<MutableList<RewardPrizeBean>>, tag: String
    ) {
        // Uses the same String lastId paging as getRewardExchanges.
        CallTracker.createService(MeService::class.java)
            .getSweepstakePrizes(lastId, limit)
            .enqueue(tag, callback)
    }

    /**
     * 获取支付渠道
     *
     * @param callback  回调
     * @param tag       请求标识
     */
    fun getPayChannels(
        callback: HXDataCallback<PayChannelBean>, tag: String
    ) {
        // Takes no request arguments and always uses the tag passed in by the caller.
        CallTracker.createService(MeService::class.java)
            .getPayMethods()
            .enqueue(tag, callback)
    }

    /**
     * 用户积分获取
     *
     * @param callback  回调
     * @param tag       请求标识
     */
    fun getConsumerPoints(
        callback: HXDataCallback<ConsumerPointBean>, tag: String = "NULL_TAG"
    ) {
        // tag defaults to "NULL_TAG" when the caller leaves it out.
        CallTracker.createService(MeService::class.java)
            .getConsumerPoints()
            .enqueue(tag, callback)
    }

}
