/*
 * Declares the Retrofit calls for the browsing and search screens: channel roots, categories,
 * series lists, banners, grouped cards, watch history, top search words, keyword searches and the
 * startup configuration. Arguments become path segments or query parameters, and replies are
 * converted into the declared beans or lists. Paths starting with a slash resolve from the host
 * root rather than under the base URL's path.
 */
package com.drabevel.module_epg.data;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.common.bean.RootBean;
import com.drabevel.common.bean.SeriesListBean;
import com.drabevel.module_epg.bean.BannerListBean;
import com.drabevel.module_epg.bean.ConfigurationBean;
import com.drabevel.module_epg.bean.GroupCardsBean;
import com.drabevel.module_epg.bean.HistoryBean;
import com.drabevel.module_epg.bean.SearchResultBean;
import com.drabevel.module_epg.bean.TopSearchListBean;
import com.drabevel.module_epg.page.search.bean.SearchAllBean;
import com.drabevel.module_epg.page.search.bean.SearchClassicTvBean;
import com.drabevel.module_epg.page.search.bean.SearchLivesBean;
import com.drabevel.module_epg.page.search.bean.SearchOriginalsBean;

import java.util.List;

import app.network.call.CancelableCall;

public interface EPGApiService {
    //获取频道列表
    @GET("classictv/class/v1/roots")
    CancelableCall<List<RootBean>> getRootList();

    /**
     * page and size are always sent; query_flag is omitted when null.
     */
    @GET("history/v1/histories")
    CancelableCall<HistoryBean> getHistories(@Query("page")int page, @Query("size") int size, @Query("query_flag") String query_flag);



    /**
     * Same path and return type as DetailApiService.getCategoryList.
     */
    @GET("classictv/class/v1/roots/{root_id}/categories")
    CancelableCall<List<CategoryBean>> getCategoryList(@Path("root_id") String root_id);

    /**
     * Retrofit omits any String query argument passed as null, so unused filters such as
     * category_id, sort, order or data_version can be left null. page and size are ints and are
     * always sent.
     */
    @GET("classictv/vod/v1/series")
    CancelableCall<SeriesListBean> getSeriesList(@Query("root_id") String root_id,
                                          @Query("category_id") String category_id,
                                          @Query("page") int page,
                                          @Query("size") int size,
                                          @Query("sort") String sort,
                                          @Query("order") String order,
                                          @Query("data_version") String data_version
                                                       );

    @GET("classictv/choice/v1/roots/{root_id}/banners")
    CancelableCall<BannerListBean> getBannerList(@Path("root_id") String root_id);

    @GET("classictv/choice/v1/roots/{root_id}/groups")
    CancelableCall<GroupCardsBean> getGroupCardList(@Path("root_id") String root_id, @Query("page")int page, @Query("size") int size);

    @GET("/vodrcmd/v1/topsearches")
    CancelableCall<TopSearchListBean> topSearchWords();

    @GET("/classictv/search/v1/search")
    CancelableCall<SearchResultBean> searchByKeywords(@Query("q")String queryWord,@Query("page")int page,@Query("size") int size);

    /**
     * The per-type searches here and below take page and size for paging, while searchAll takes
     * only size.
     */
    @GET("/search/v1/search/classictv")
    CancelableCall<SearchClassicTvBean> searchClassicTv(@Query("q")String queryWord,@Query("page")int page,@Query("size") int size);

    @GET("/combine/v2/search/all")
    CancelableCall<SearchAllBean> searchAll(@Query("q")String queryWord,@Query("size") int size);

    @GET("/search/v1/search/original")
    CancelableCall<SearchOriginalsBean> searchOriginal(@Query("q")String queryWord, @Query("page") int page, @Query("size") int size);

    @GET("/search/v1/search/lives")
    CancelableCall<SearchLivesBean> searchLive(@Query("q")String queryWord, @Query("page") int page, @Query("size") int size);

    @GET("/configuration/v1/init")
    CancelableCall<ConfigurationBean> initConfiguration();


}
