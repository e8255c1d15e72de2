/*
 * Declares the HTTP GET endpoints for live content: the categories under a root, a paged channel
 * listing filtered by category and data version, live and on-demand play authorization, and a
 * series' DVR list sorted by the given sort and order keys. Retrofit fills the {root_id} and
 * {series_id} path segments from the @Path arguments and appends each @Query argument to the URL.
 */
package app.api;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.common.bean.PlayUrlBean;
import com.drabevel.module_live.bean.DVRListBean;
import com.drabevel.module_live.bean.LiveChannelBean;

import java.util.List;

import app.network.call.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Callers get an implementation through Retrofit.create, and the CancelableCall return type needs
 * a matching call adapter factory on that Retrofit instance.
 */
public interface LiveApi {
    
    /**
     * 获取分类列表
     */
    @GET("classictv/class/v1/roots/{root_id}/categories")
    CancelableCall<List<CategoryBean>> getCategories(@Path("root_id") String rootId);
    
    /**
     * 获取直播频道列表
     */
    @GET("classictv/live/v1/lives")
    CancelableCall<LiveChannelBean> getLiveChannels(
        @Query("root_id") String rootId,
        @Query("category_id") String categoryId,
        @Query("page") int page,
        @Query("size") int size,
        @Query("data_version") String dataVersion
    );
    
    /**
     * 获取直播播放认证信息
     */
    @GET("playauth/v1/live")
    CancelableCall<PlayUrlBean> getLivePlayAuth(@Query("series_id") String seriesId);
    
    /**
     * 获取DVR列表
     */
    @GET("classictv/live/v1/lives/{series_id}/dvrs")
    CancelableCall<DVRListBean> getDvrList(
        @Path("series_id") String seriesId,
        @Query("sort") String sort,
        @Query("order") String order
    );
    
    /**
     * 获取点播播放认证信息
     */
    @GET("playauth/v1/vod")
    CancelableCall<PlayUrlBean> getVodPlayAuth(
        @Query("episode_id") String episodeId,
        @Query("trailer_id") String trailerId
    );
}
