/*
 * Declares the Retrofit endpoints for the original-content module. They cover categories under a
 * root, episode and series lists, episode detail, likes, follows stored as favorites, and an
 * episode's play URL. Each method returns a CancelableCall, and nothing is sent until it runs. A
 * like is added by a form POST and removed by a DELETE that carries the same three ids as query
 * values, and follows work the same way against the favorites endpoint.
 */
package com.drabevel.module_original.data;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.common.bean.PlayUrlBean;
import com.drabevel.module_original.bean.FollowBean;
import com.drabevel.module_detail.bean.LikeBean;
import com.drabevel.module_original.bean.LikeCountBean;
import com.drabevel.module_original.bean.LikeListBean;
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean;
import com.drabevel.module_original.bean.OriginalEpisodeListBean;
import com.drabevel.module_original.bean.OriginalSeriesListBean;

import java.util.List;

import app.network.call.CancelableCall;

import okhttp3.ResponseBody;

public interface OriginalApiService {


    /**
     * Uses the same path and parameter as the live module's category request, but returns a
     * CancelableCall instead of a plain Call.
     */
    @GET("classictv/class/v1/roots/{root_id}/categories")
    CancelableCall<List<CategoryBean>> getCategoryList(@Path("root_id") String rootId);

    /**
     * data_version is an int here, so it is always sent. category_template is passed through as
     * given and is left out if it is null.
     */
    @GET("original/v1/episodes")
    CancelableCall<OriginalEpisodeListBean> getEpisodeListByCategory(@Query("category_id")String categoryId,
                                             @Query("page")int page,
                                             @Query("size")int size,
                                             @Query("data_version")int version,
                                             @Query("category_template") String template);


    @GET("original/v1/series")
    CancelableCall<OriginalSeriesListBean> getOriginalSeriesList(@Query("root_id")String rootId);

    @GET("original/v1/episodes/{episode_id}")
    CancelableCall<OriginalEpisodeInfoBean> getEpisodeData(@Path("episode_id") String episode_id);

    /**
     * Sends a whole batch of LikeListBean entries as one request body, serialized by the Retrofit
     * converter, and reads back a list of LikeCountBean.
     */
    @POST("like/v1/likes/index")
    CancelableCall<List<LikeCountBean>> getLikeList(@Body List<LikeListBean> likes);

    /**
     * The three ids are sent form-encoded in the POST body.
     */
    @POST("like/v1/likes")
    @FormUrlEncoded
    CancelableCall<LikeBean> giveALike(@Field("root_id") String rootId, @Field("series_id") String seriesId, @Field("episode_id") String episodeId);


    /**
     * Undoes giveALike using the same root, series and episode ids, which are sent in the query
     * string because this DELETE has no body.
     */
    @DELETE("like/v1/likes")
    CancelableCall<LikeBean> deleteALike(@Query("root_id") String rootId, @Query("series_id") String seriesId, @Query("episode_id") String episodeId);

    //添加关注
    @FormUrlEncoded
    @POST("favorite/v1/favorites")
    CancelableCall<ResponseBody> addFollow(@Field("root_id") String parm1, @Field("series_id") String parm2, @Field("series_name") String parm3);

    //取消关注
    @DELETE("favorite/v1/favorites")
    CancelableCall<ResponseBody> deleteFollow(@Query("series_id") String parm1, @Query("delete_flag") String parm2);


    //关注列表
    @GET("favorite/v1/favorites")
    CancelableCall<FollowBean> getFollowOriginal(@Query("scope") String scope,
                                       @Query("page") int lastId,
                                       @Query("size") int size);

    //节目是否收藏过
    @GET("favorite/v1/favorites")
    CancelableCall<FollowBean> getFollowState(@Query("scope") String scope,
                                        @Query("page") int lastId,
                                        @Query("size") int size,
                                        @Query("series_id") String series_id);


    //获取播放地址
    @GET("playauth/v1/vod")
    CancelableCall<PlayUrlBean> getOriginalPlayUrl(
            @Query("episode_id") String episode_id, @Query("trailer_id") String trailer_id);



}
