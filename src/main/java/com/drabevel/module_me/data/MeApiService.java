/*
 * Maps the user-account features to Retrofit endpoints. These cover favorites and viewing history,
 * system and per-user messages, account deletion, VIP products and payments, orders, invitation
 * and campaign codes, and points and rewards. Each method returns a CancelableCall typed to the
 * parsed bean, or to a raw ResponseBody that is left unparsed. Form-encoded methods put their
 * @Field values in the request body, while the others send values in the query string or the URL
 * path. The payment calls share the fields platform_product_id, real_price, currency and method,
 * and all but the failure notice also send receipt, so one purchase's values fit each of them.
 */
package com.drabevel.module_me.data;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import com.drabevel.module_me.bean.CampaignsBean;
import com.drabevel.module_me.bean.ConsumerPointBean;
import com.drabevel.module_me.bean.FavoriteListBean;
import com.drabevel.module_me.bean.HistoryBean;
import com.drabevel.module_me.bean.MessageListBean;
import com.drabevel.module_me.bean.NewUserMissionsBean;
import com.drabevel.module_me.bean.OrderListBean;
import com.drabevel.module_me.bean.PayChannelBean;
import com.drabevel.module_me.bean.ProductIdBean;
import com.drabevel.module_me.bean.RewardExchangeBean;
import com.drabevel.module_me.bean.RewardPrizeBean;
import com.drabevel.module_me.bean.VIPProductBean;

import java.util.List;

import app.network.call.CancelableCall;

import okhttp3.ResponseBody;

public interface MeApiService {

    //添加收藏
    @FormUrlEncoded
    @POST("favorite/v1/favorites")
    CancelableCall<ResponseBody> addFavorite(@Field("root_id") String parm1, @Field("series_id") String parm2, @Field("series_name") String parm3);
    //点播历史列表
    @GET("history/v1/histories")
    CancelableCall<HistoryBean> getHistories(@Query("page") int lastId, @Query("size") int size, @Query("query_flag") String fuflag);

    //全局消息列表
    @GET("message/v1/sys_msgs")
    CancelableCall<MessageListBean> getUserMomentList(@Query("page") int lastId, @Query("size") int size);

    //全局消息 设置已读
    @FormUrlEncoded
    @PUT("message/v1/sys_msgs")
    CancelableCall<ResponseBody> setMomentReaded(@Field("is_all") String is_all, @Field("msg_ids") String msg_ids);

    //通知消息 列表
    @GET("message/v1/usr_msgs")
    CancelableCall<MessageListBean> getUserMessageList(@Query("page") int lastId, @Query("size") int size);

    //通知消息 设置已读
    @FormUrlEncoded
    @PUT("message/v1/usr_msgs")
    CancelableCall<ResponseBody> setMessageReaded(@Field("is_all") String is_all, @Field("msg_ids") String msg_ids);


    //删除通知消息
    @DELETE("message/v1/usr_msgs")
    CancelableCall<ResponseBody> deleteUserMessage(@Query("is_all") String is_all, @Query("msg_ids") String msg_ids);

    //删除用户账号
    @DELETE("consumer/v1/delete")
    CancelableCall<ResponseBody> deleteConsumer();

    //取消收藏
    @HTTP(method = "DELETE", path = "favorite/v1/favorites", hasBody = true)
    CancelableCall<ResponseBody> deleteFavorite(@Query("series_id") String parm1, @Query("delete_flag") String parm2);

    //收藏（关注）列表
    @GET("favorite/v1/favorites")
    CancelableCall<FavoriteListBean> getFavoriteList(
                                            @Query("series_id") String series_id,
                                            @Query("scope") String scope,
                                            @Query("page") int lastId,
                                            @Query("size") int size);

    //删除历史记录
    @HTTP(method = "DELETE", path = "history/v1/histories", hasBody = true)
    CancelableCall<ResponseBody> deleteHistory(@Query("series_id") String parm1, @Query("delete_flag") String parm2);


    //vip商品列表
    @GET("payment/v1/app-products")
    CancelableCall<List<VIPProductBean>> getVIPProducts(@Query("method") String method);

    //vip商品详情
    @GET("payment/v1/app-products/{platform_product_id}")
    CancelableCall<VIPProductBean> getVIPProductDetail(@Path("platform_product_id") String platformProductID);

    //发起支付 前 查单
    @FormUrlEncoded
    @POST("payment/v1/notifications/payment-pre")
    CancelableCall<ResponseBody> prePayment(
            @Field("platform_product_id") String productID,
            @Field("receipt") String receipt,
            @Field("real_price") String real_price,
            @Field("currency") String currency,
            @Field("last_product_id") String last_product_id,
            @Field("method") String method
    );

    //通知支付失败
    @FormUrlEncoded
    @POST("payment/v1/notifications/payment-fail")
    CancelableCall<ResponseBody> notifyPaymentFailed(
            @Field("platform_product_id") String productID,
            @Field("real_price") String real_price,
            @Field("currency") String currency,
            @Field("remark") String remark,
            @Field("method") String method
    );

    //确认订单支付
    @FormUrlEncoded
    @POST("payment/v1/subscriptions")
    CancelableCall<ProductIdBean> confirmPayment(
            @Field("platform_product_id") String productID,
            @Field("receipt") String receipt,
            @Field("real_price") String real_price,
            @Field("currency") String currency,
            @Field("method") String method
    );


    //激活渠道联盟码
    @POST("points/v3/invitations")
    @FormUrlEncoded
    CancelableCall<String> activeInvitation(@Field("invitation_code") String invitationCode);

    //订单列表
    @GET("payment/v1/orders")
    CancelableCall<OrderListBean> getOrderList(@Query("page") int lastId, @Query("size") int size);


    //筛选支付方式列表
    @GET("payment/v1/methods")
    CancelableCall<PayChannelBean> getPaymentChannel();

    //补充订单
    @POST("payment/v1/subscriptions/supplement")
    @FormUrlEncoded
    CancelableCall<ProductIdBean> supplementOrder(
            @Field("account_signature") String identify_id,
            @Field("platform_product_id") String productID,
            @Field("receipt") String receipt,
            @Field("real_price") String real_price,
            @Field("currency") String currency,
            @Field("method") String method
    );

    //新手任务 激活兑换码
    @POST("points/v3/campaigns/{code}/consumer-join")
    CancelableCall<CampaignsBean> useCampaignsCode(@Path("code") String code);

    //新手任务 查询完成情况
    @GET("points/v3/missions/new-user-mission-status")
    CancelableCall<NewUserMissionsBean> getNewUserMissionStatus();

    //查询兑奖列表
    @GET("points/v3/consumers/redemption-rewards")
    CancelableCall<List<RewardExchangeBean>> getMyRewardExchangeList(@Query("last_id") String lastId, @Query("size") int size);

    //查询抽奖列表
    @GET("points/v3/consumers/sweepstake-rewards")
    CancelableCall<List<RewardPrizeBean>> getRewardSweepstakesList(@Query("last_id") String lastId, @Query("size") int size);


    //查询个人积分
    @GET("points/v3/consumers")
    CancelableCall<ConsumerPointBean> getConsumerPointsInfo();


}
