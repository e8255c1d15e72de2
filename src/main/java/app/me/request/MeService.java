/*
 * Declares Retrofit endpoints for the account area: favorites, user and system messages, consumer
 * info and deletion, points, watch history, reward lists, orders, pay methods, subscription
 * payments and campaign joins. Each method returns a CancelableCall typed to a parsed bean, a list
 * of beans, or a raw ResponseBody that callers parse themselves. @FormUrlEncoded methods send
 * their @Field values in the request body, and the rest put their arguments in the query string or
 * the path. The nested Defaults class lets callers leave out the payment method argument and
 * substitutes "android" before delegating to the matching request.
 */
package app.me.request;

import com.drabevel.module_me.bean.CampaignsBean;
import com.drabevel.module_me.bean.ConsumerPointBean;
import com.drabevel.module_me.bean.FavoriteListBean;
import com.drabevel.module_me.bean.HistoryBean;
import com.drabevel.module_me.bean.MessageListBean;
import com.drabevel.module_me.bean.OrderListBean;
import com.drabevel.module_me.bean.PayChannelBean;
import com.drabevel.module_me.bean.ProductIdBean;
import com.drabevel.module_me.bean.RewardExchangeBean;
import com.drabevel.module_me.bean.RewardPrizeBean;
import com.drabevel.module_me.bean.VIPProductBean;

import java.util.List;

import app.network.call.CancelableCall;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MeService {
    /**
     * The lastId argument is sent as series_id, next to scope and page-number paging.
     */
    @GET("favorite/v1/favorites")
    CancelableCall<FavoriteListBean> getFavorites(@Query("series_id") String lastId, @Query("scope") String scope, @Query("page") int page, @Query("size") int size);
    @POST("favorite/v1/favorites")
    @FormUrlEncoded
    CancelableCall<ResponseBody> addFavorite(@Field("root_id") String rootSeriesId, @Field("series_id") String lastId, @Field("series_name") String categoryName);
    @HTTP(hasBody = true, method = "DELETE", path = "favorite/v1/favorites")
    CancelableCall<ResponseBody> removeFavorites(@Query("series_id") String series_id, @Query("delete_flag") String delete_flag);
    @GET("message/v1/usr_msgs")
    CancelableCall<MessageListBean> getUserMessages(@Query("page") int page, @Query("size") int size);
    @GET("message/v1/sys_msgs")
    CancelableCall<MessageListBean> getSystemMessages(@Query("page") int page, @Query("size") int size);
    /**
     * Sends a DELETE to the user message endpoint, with is_all and msg_ids as query parameters.
     */
    @DELETE("message/v1/usr_msgs")
    CancelableCall<ResponseBody> queryUserMessages(@Query("is_all") String isAll, @Query("msg_ids") String msg_ids);
    /**
     * The mark-read calls use PUT with form fields, so the same is_all and msg_ids pair travels in
     * the body rather than in the query.
     */
    @PUT("message/v1/sys_msgs")
    @FormUrlEncoded
    CancelableCall<ResponseBody> markSystemMessagesRead(@Field("is_all") String isAll, @Field("msg_ids") String msg_ids);
    @PUT("message/v1/usr_msgs")
    @FormUrlEncoded
    CancelableCall<ResponseBody> markUserMessagesRead(@Field("is_all") String isAll, @Field("msg_ids") String msg_ids);
    /**
     * Returns the raw body, with no bean mapping for consumer info in this interface.
     */
    @GET("consumer/v1/info")
    CancelableCall<ResponseBody> getUserInfo();
    @DELETE("consumer/v1/delete")
    CancelableCall<ResponseBody> deleteAccount();
    @GET("points/v3/consumers")
    CancelableCall<ConsumerPointBean> getConsumerPoints();
    @GET("history/v1/histories")
    CancelableCall<HistoryBean> getHistories(@Query("page") int page, @Query("size") int size, @Query("query_flag") String query_flag);
    @HTTP(hasBody = true, method = "DELETE", path = "history/v1/histories")
    CancelableCall<ResponseBody> deleteHistories(@Query("series_id") String series_id, @Query("delete_flag") String seasonId);
    /**
     * The reward lists page by cursor, with last_id plus size, rather than by page number, and
     * they return a List rather than a wrapper bean.
     */
    @GET("points/v3/consumers/redemption-rewards")
    CancelableCall<List<RewardExchangeBean>> getRedemptionRewards(@Query("last_id") String last_id, @Query("size") int size);
    @GET("points/v3/consumers/sweepstake-rewards")
    CancelableCall<List<RewardPrizeBean>> getSweepstakePrizes(@Query("last_id") String last_id, @Query("size") int size);
    @GET("payment/v1/orders")
    CancelableCall<OrderListBean> getOrders(@Query("page") int page, @Query("size") int size);
    @GET("payment/v1/methods")
    CancelableCall<PayChannelBean> getPayMethods();
    /**
     * The method value filters products by payment method; getVIPProductsWithDefaults can supply
     * it.
     */
    @GET("payment/v1/app-products")
    CancelableCall<List<VIPProductBean>> getVIPProducts(@Query("method") String method);
    /**
     * This form POST carries the platform product id, receipt, price and currency, and the
     * declaration order of the annotations does not matter to Retrofit.
     */
    @FormUrlEncoded
    @POST("payment/v1/subscriptions")
    CancelableCall<ProductIdBean> confirmPayment(@Field("platform_product_id") String platform_product_id, @Field("receipt") String receipt, @Field("real_price") String real_price, @Field("currency") String currency, @Field("method") String method);
    /**
     * Takes the same fields as confirmPayment plus account_signature and posts them to the
     * supplement path.
     */
    @POST("payment/v1/subscriptions/supplement")
    @FormUrlEncoded
    CancelableCall<ProductIdBean> supplementOrder(@Field("account_signature") String account_signature, @Field("platform_product_id") String platform_product_id, @Field("receipt") String receipt, @Field("real_price") String real_price, @Field("currency") String currency, @Field("method") String method);
    /**
     * Takes the confirmPayment fields plus last_product_id and returns the raw body instead of a
     * bean.
     */
    @POST("payment/v1/notifications/payment-pre")
    @FormUrlEncoded
    CancelableCall<ResponseBody> prePayment(@Field("platform_product_id") String platform_product_id, @Field("receipt") String receipt, @Field("real_price") String real_price, @Field("currency") String currency, @Field("last_product_id") String lastProductId, @Field("method") String method);
    /**
     * Sends remark where the other payment calls send receipt.
     */
    @POST("payment/v1/notifications/payment-fail")
    @FormUrlEncoded
    CancelableCall<ResponseBody> notifyPaymentFailed(@Field("platform_product_id") String platform_product_id, @Field("real_price") String real_price, @Field("currency") String currency, @Field("remark") String remark, @Field("method") String method);
    /**
     * The campaign code is substituted into the URL path, and no body or query is sent.
     */
    @POST("points/v3/campaigns/{code}/consumer-join")
    CancelableCall<CampaignsBean> joinCampaign(@Path("code") String code);

    // Each method calls its request with default values for the arguments whose bits are set in the mask.
    final class Defaults {
        /**
         * The method argument is the sixth parameter of supplementOrder, so bit 0x20 selects
         * "android". Only that bit is read, so any other mask sends the given method unchanged. A
         * non-null superCall throws before any request is built.
         */
        public static CancelableCall supplementOrderWithDefaults(MeService service, String account_signature,
                String platform_product_id, String receipt, String real_price, String currency, String method,
                int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: supplementOrder");
            }
            return service.supplementOrder(account_signature, platform_product_id, receipt, real_price, currency,
                    (mask & 0x20) != 0 ? "android" : method);
        }

        /**
         * The method argument is the first parameter of getVIPProducts, so bit 1 selects the
         * default; for example, mask 1 ignores the passed method entirely.
         */
        public static CancelableCall getVIPProductsWithDefaults(MeService service, String method, int mask,
                Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVIPProducts");
            }
            return service.getVIPProducts((mask & 1) != 0 ? "android" : method);
        }

        /**
         * The method argument is the fifth parameter of confirmPayment, hence bit 0x10.
         */
        public static CancelableCall confirmPaymentWithDefaults(MeService service, String platform_product_id,
                String receipt, String real_price, String currency, String method, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmPayment");
            }
            return service.confirmPayment(platform_product_id, receipt, real_price, currency,
                    (mask & 0x10) != 0 ? "android" : method);
        }

        /**
         * Same layout as confirmPayment: method is the fifth parameter, checked with 0x10.
         */
        public static CancelableCall notifyPaymentFailedWithDefaults(MeService service, String platform_product_id,
                String real_price, String currency, String remark, String method, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyPaymentFailed");
            }
            return service.notifyPaymentFailed(platform_product_id, real_price, currency, remark,
                    (mask & 0x10) != 0 ? "android" : method);
        }

        /**
         * The method argument is the sixth parameter of prePayment, checked with 0x20, and
         * lastProductId always passes through unchanged.
         */
        public static CancelableCall prePaymentWithDefaults(MeService service, String platform_product_id,
                String receipt, String real_price, String currency, String lastProductId, String method, int mask,
                Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prePayment");
            }
            return service.prePayment(platform_product_id, receipt, real_price, currency, lastProductId,
                    (mask & 0x20) != 0 ? "android" : method);
        }
    }
}
