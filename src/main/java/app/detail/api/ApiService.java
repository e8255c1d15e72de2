/*
 * Declares the Retrofit endpoints this module calls: series detail, episodes, recommendations,
 * favorites, watch history, saved play positions, playback URLs, categories, comment counts and
 * likes. Each method returns a CancelableCall typed with the bean the response body is converted
 * into, or a raw ResponseBody where no structured reply is read. Brace segments in a path are
 * filled from @Path arguments, @Query arguments become URL parameters, and @FormUrlEncoded methods
 * send their @Field arguments as a form body. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that builds the implementation, which must also be able to adapt
 * calls to CancelableCall.
 */
package app.detail.api;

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

import app.network.call.CancelableCall;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The series id replaces the {series_id} segment, so it is part of the URL path rather than a
     * query parameter.
     */
    @GET("classictv/vod/v1/series/{series_id}") CancelableCall<SeriesDetailBean> getSeriesDetail(@Path("series_id") String str);

    @GET("vodrcmd/v1/foryou") CancelableCall<SeriesListBean> getRecommendations(@Query("series_id") String str);

    @GET("classictv/vod/v1/series/{series_id}/episodes") CancelableCall<EpisodeListBean> getEpisodeList(@Path("series_id") String str);

    /**
     * Sends root, series id and series name as form fields; the reply is left unparsed as a
     * ResponseBody.
     */
    @POST("favorite/v1/favorites") @FormUrlEncoded CancelableCall<ResponseBody> addFavorite(@Field("root_id") String str, @Field("series_id") String str2, @Field("series_name") String str3);

    /**
     * Removal is a DELETE with both values in the query string, since this method declares no
     * body.
     */
    @DELETE("favorite/v1/favorites") CancelableCall<ResponseBody> removeFavorite(@Query("series_id") String str, @Query("delete_flag") String str2);

    /**
     * Page and size are primitive ints, so they are sent on every call; series id narrows the
     * query to one series.
     */
    @GET("favorite/v1/favorites") CancelableCall<FollowBean> getFavorites(@Query("scope") String str, @Query("page") int i, @Query("size") int i2, @Query("series_id") String str2);

    /**
     * Records one watch-history entry; position and duration are boxed Integers and travel as form
     * fields alongside the ids and names.
     */
    @POST("history/v1/histories") @FormUrlEncoded
    CancelableCall<ResponseBody> addHistory(
            @Field("root_id") String str,
            @Field("series_id") String str2,
            @Field("series_name") String str3,
            @Field("episode_id") String str4,
            @Field("episode_name") String str5,
            @Field("episode_shortname") String str6,
            @Field("position") Integer num,
            @Field("duration") Integer num2
    );

    /**
     * Returns a list with one PlayPositionBean per entry the server reports for the series.
     */
    @GET("history/v1/positions") CancelableCall<List<PlayPositionBean>> getPlayPositions(@Query("series_id") String str);

    @GET("playauth/v1/vod") CancelableCall<PlayUrlBean> getPlayUrl(@Query("episode_id") String str, @Query("trailer_id") String str2);

    @GET("classictv/class/v1/roots/{root_id}/categories") CancelableCall<List<CategoryBean>> getCategories(@Path("root_id") String str);

    @GET("comment/v1/comment-counts") CancelableCall<List<CommentCountBean>> getCommentCounts(@Query("episode_id") String str, @Query("query_flag") String str2);

    @POST("like/v1/likes") @FormUrlEncoded CancelableCall<LikeBean> addLike(@Field("root_id") String str, @Field("series_id") String str2, @Field("episode_id") String str3);

    /**
     * Despite its name this issues a DELETE on the likes path, with root, series and episode ids
     * as query parameters, and parses the reply as a LikeBean.
     */
    @DELETE("like/v1/likes") CancelableCall<LikeBean> getLikeStatus(@Query("root_id") String str, @Query("series_id") String str2, @Query("episode_id") String str3);

    /**
     * The whole list is serialized as the request body by the Retrofit instance's converter, and
     * the reply maps to one LikeCountBean per returned item.
     */
    @POST("like/v1/likes/index") CancelableCall<List<LikeCountBean>> getLikeCounts(@Body List<LikeListBean> list);
}
