/*
 * Declares the Retrofit endpoints for the live module. They cover a root's categories, a paged
 * list of live channels, the DVR entries of a series, and play authorization for live and recorded
 * streams. Each method returns an unexecuted Call, so nothing is sent until the caller executes or
 * enqueues it.
 */
package com.drabevel.module_live.data;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.common.bean.PlayUrlBean;
import com.drabevel.module_live.bean.DVRListBean;
import com.drabevel.module_live.bean.LiveChannelBean;

import java.util.List;

import retrofit2.Call;

public interface LiveApiService {

    @GET("classictv/class/v1/roots/{root_id}/categories")
    Call<List<CategoryBean>> getCategoryList(@Path("root_id") String rootId);

    /**
     * Pages by page number and size. data_version is a String here, while the original module
     * sends its data_version as an int.
     */
    @GET("classictv/live/v1/lives")
    Call<LiveChannelBean> getLiveChannels(
                            @Query("root_id") String rootId,
                            @Query("category_id") String categoryId,
                            @Query("page")int page,
                            @Query("size")int size,
                            @Query("data_version") String version);



    /**
     * A null sort or order is left out of the query string by Retrofit, while a null series_id in
     * the path makes the call fail.
     */
    @GET("classictv/live/v1/lives/{series_id}/dvrs")
    Call<DVRListBean> getDVRList(@Path("series_id") String series_id,
                                 @Query("sort") String sort,
                                 @Query("order") String order);



    //播放鉴权
    @GET("playauth/v1/live")
    Call<PlayUrlBean> getLivePlayUrl(
            @Query("series_id") String series_id);

    //回看播放鉴权
    @GET("playauth/v1/vod")
    Call<PlayUrlBean> getDVRPlayUrl(
            @Query("episode_id") String episode_id, @Query("trailer_id") String trailer_id);


}
