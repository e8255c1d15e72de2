package com.drabevel.module_epg.data;

import catch_.strictfp_.GET;
import catch_.strictfp_.Path;
import catch_.strictfp_.Query;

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

import new_.goto_.do_.goto_.try_.ApiCall;

public interface EPGApiService {
    //获取频道列表
    @GET("classictv/class/v1/roots")
    ApiCall<List<RootBean>> getRootList();

    /**
     * Paged by page and size. query_flag is passed through to the server as given.
     */
    @GET("history/v1/histories")
    ApiCall<HistoryBean> getHistories(@Query("page")int page, @Query("size") int size, @Query("query_flag") String query_flag);



    /**
     * Same path and return type as getCategoryList in DetailApiService. A change to one does not
     * carry over to the other.
     */
    @GET("classictv/class/v1/roots/{root_id}/categories")
    ApiCall<List<CategoryBean>> getCategoryList(@Path("root_id") String root_id);

    /**
     * All seven query values are required by the signature. Sort, order and data_version are
     * passed as given.
     */
    @GET("classictv/vod/v1/series")
    ApiCall<SeriesListBean> getSeriesList(@Query("root_id") String root_id,
                                          @Query("category_id") String category_id,
                                          @Query("page") int page,
                                          @Query("size") int size,
                                          @Query("sort") String sort,
                                          @Query("order") String order,
                                          @Query("data_version") String data_version
                                                       );

    @GET("classictv/choice/v1/roots/{root_id}/banners")
    ApiCall<BannerListBean> getBannerList(@Path("root_id") String root_id);

    @GET("classictv/choice/v1/roots/{root_id}/groups")
    ApiCall<GroupCardsBean> getGroupCardList(@Path("root_id") String root_id, @Query("page")int page, @Query("size") int size);

    /**
     * Takes no argument. It returns the current top search words.
     */
    @GET("/vodrcmd/v1/topsearches")
    ApiCall<TopSearchListBean> topSearchWords();

    @GET("/classictv/search/v1/search")
    ApiCall<SearchResultBean> searchByKeywords(@Query("q")String queryWord,@Query("page")int page,@Query("size") int size);

    @GET("/search/v1/search/classictv")
    ApiCall<SearchClassicTvBean> searchClassicTv(@Query("q")String queryWord,@Query("page")int page,@Query("size") int size);

    /**
     * Unlike the other searches it takes no page, only size.
     */
    @GET("/combine/v2/search/all")
    ApiCall<SearchAllBean> searchAll(@Query("q")String queryWord,@Query("size") int size);

    @GET("/search/v1/search/original")
    ApiCall<SearchOriginalsBean> searchOriginal(@Query("q")String queryWord, @Query("page") int page, @Query("size") int size);

    @GET("/search/v1/search/lives")
    ApiCall<SearchLivesBean> searchLive(@Query("q")String queryWord, @Query("page") int page, @Query("size") int size);

    @GET("/configuration/v1/init")
    ApiCall<ConfigurationBean> initConfiguration();


}
