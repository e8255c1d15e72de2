/*
 * Declares the Retrofit calls behind the series detail screen: playback URLs, series info,
 * trailers, recommendations, episodes, follow state, play history and positions, likes, comment
 * counts and categories. Each method only describes a request. Its arguments become query
 * parameters, path segments, form fields or a JSON body. Replies are converted into the declared
 * beans or lists of beans, or are left as a raw ResponseBody.
 */
package com.drabevel.module_detail.data;

import retrofit2.http.GET;
import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.common.bean.PlayUrlBean;
import com.drabevel.common.bean.SeriesDetailBean;
import com.drabevel.common.bean.SeriesListBean;
import com.drabevel.module_detail.bean.CommentCountBean;
import com.drabevel.module_detail.bean.EpisodeListBean;
import com.drabevel.module_detail.bean.FollowBean;
import com.drabevel.module_detail.bean.LikeBean;
import com.drabevel.module_detail.bean.LikeCountBean;
import com.drabevel.module_detail.bean.LikeListBean;
import com.drabevel.module_detail.bean.PlayPositionBean;
import com.drabevel.module_detail.bean.TrailerListBean;

import java.util.List;

import app.network.call.CancelableCall;

import okhttp3.ResponseBody;

/**
 * Retrofit leaves out any query parameter or form field whose argument is null. This lets
 * getVodPlayUrl be called with only one of episode_id and trailer_id, and lets addPlayHistory skip
 * position or duration, since both are boxed Integers. getLikeList is the only call that sends a
 * request body object, so the converter must be able to serialize List<LikeListBean>. The two
 * removals, deleteFollow and deleteALike, send their keys as query parameters, not as a body.
 * getCategoryList uses the same path as the method of that name in EPGApiService.
 */
public interface DetailApiService {
    //获取播放url
    @GET("playauth/v1/vod")
    CancelableCall<PlayUrlBean> getVodPlayUrl(@Query("episode_id") String episode_id, @Query("trailer_id") String trailer_id);

    //获取系列简介
    @GET("classictv/vod/v1/series/{series_id}")
    CancelableCall<SeriesDetailBean> getSeriesDetail(@Path("series_id") String series_id);

    //获取预告片
    @GET("classictv/vod/v1/series/{series_id}/trailers")
    CancelableCall<TrailerListBean> getTrailerList(@Path("series_id") String series_id);

    //获取猜你喜欢
    @GET("vodrcmd/v1/foryou")
    CancelableCall<SeriesListBean> getForYouList(@Query("series_id") String series_id);

    //获取剧集章节
    @GET("classictv/vod/v1/series/{series_id}/episodes")
    CancelableCall<EpisodeListBean> getEpisodeList(@Path("series_id") String series_id);

    //获取用户是否喜欢某个系列
    @GET("favorite/v1/favorites")
    CancelableCall<FollowBean> getFollowState(@Query("scope") String scope, @Query("page") int page, @Query("size") int size, @Query("series_id") String series_id);

    //取消喜欢
    @DELETE("favorite/v1/favorites")
    CancelableCall<ResponseBody> deleteFollow(@Query("series_id") String series_id, @Query("delete_flag") String delete_flag);

    //加入喜欢收藏
    @FormUrlEncoded
    @POST("favorite/v1/favorites")
    CancelableCall<ResponseBody> addFollow(@Field("root_id") String root_id, @Field("series_id") String series_id, @Field("series_name") String series_name);

    //上传播放记录
    @FormUrlEncoded
    @POST("history/v1/histories")
    CancelableCall<ResponseBody> addPlayHistory(
            @Field("root_id") String root_id,
            @Field("series_id") String series_id,
            @Field("series_name") String series_name,
            @Field("episode_id") String episode_id,
            @Field("episode_name") String episode_name,
            @Field("episode_shortname") String episode_shortname,
            @Field("position") Integer position,
            @Field("duration") Integer duration
    );

    //获取播放位置
    @GET("history/v1/positions")
    CancelableCall<List<PlayPositionBean>> getPlayPosition(@Query("series_id") String series_id);

    //获取喜欢状态
    @POST("like/v1/likes/index")
    CancelableCall<List<LikeCountBean>> getLikeList(@Body List<LikeListBean> likeList);

    //喜欢章节
    @FormUrlEncoded
    @POST("like/v1/likes")
    CancelableCall<LikeBean> giveALike(
            @Field("root_id") String root_id,
            @Field("series_id") String series_id,
            @Field("episode_id") String episode_id
    );

    //取消喜欢
    @DELETE("like/v1/likes")
    CancelableCall<LikeBean> deleteALike(
            @Query("root_id") String root_id,
            @Query("series_id") String series_id,
            @Query("episode_id") String episode_id
    );

    //获取评论数目
    @GET("comment/v1/comment-counts")
    CancelableCall<List<CommentCountBean>> getCommentCounts(
            @Query("episode_id") String episode_id,
            @Query("query_flag") String query_flag
    );

    //获取分类
    @GET("classictv/class/v1/roots/{root_id}/categories")
    CancelableCall<List<CategoryBean>> getCategoryList(@Path("root_id") String root_id);

}
