/*
 * Declares Retrofit GET endpoints for browsing, history, configuration and search, each returning
 * a CancelableCall of the parsed response type. Path segments and query values come from the
 * method arguments, with page and size used for paging where present.
 */
package api;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.common.bean.RootBean;
import com.drabevel.common.bean.SeriesListBean;
import com.drabevel.module_epg.bean.BannerListBean;
import com.drabevel.module_epg.bean.ConfigurationBean;
import com.drabevel.module_epg.bean.GroupCardsBean;
import com.drabevel.module_epg.bean.HistoryBean;
import com.drabevel.module_epg.bean.TopSearchListBean;
import com.drabevel.module_epg.page.search.bean.SearchAllBean;
import com.drabevel.module_epg.page.search.bean.SearchClassicTvBean;
import com.drabevel.module_epg.page.search.bean.SearchLivesBean;
import com.drabevel.module_epg.page.search.bean.SearchOriginalsBean;

import app.network.call.CancelableCall;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * A path without a leading slash, like this one, resolves relative to the Retrofit base URL,
     * including any path the base URL carries.
     */
    @GET("classictv/choice/v1/roots/{root_id}/banners")
    CancelableCall<BannerListBean> getBanners(
            @Path("root_id") String rootId);

    @GET("classictv/class/v1/roots/{root_id}/categories")
    CancelableCall<List<CategoryBean>> getCategories(
            @Path("root_id") String rootId);

    /**
     * A leading slash makes Retrofit resolve from the host root and drop any path in the base URL;
     * this holds for every endpoint here that starts with a slash.
     */
    @GET("/configuration/v1/init")
    CancelableCall<ConfigurationBean> getConfiguration();

    /**
     * A null queryFlag makes Retrofit leave the query_flag parameter out of the request.
     */
    @GET("history/v1/histories")
    CancelableCall<HistoryBean> getHistories(
            @Query("page") int page,
            @Query("size") int size,
            @Query("query_flag") String queryFlag);

    @GET("/vodrcmd/v1/topsearches")
    CancelableCall<TopSearchListBean> getTopSearches();

    @GET("classictv/choice/v1/roots/{root_id}/groups")
    CancelableCall<GroupCardsBean> getGroupCards(
            @Path("root_id") String rootId,
            @Query("page") int page,
            @Query("size") int size);

    @GET("classictv/class/v1/roots")
    CancelableCall<List<RootBean>> getRoots();

    @GET("/search/v1/search/lives")
    CancelableCall<SearchLivesBean> searchLives(
            @Query("q") String query,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Unlike the other searches it takes no page argument, only q and size.
     */
    @GET("/search/v2/search/all")
    CancelableCall<SearchAllBean> searchAll(
            @Query("q") String query,
            @Query("size") int size
    );

    @GET("/search/v1/search/original")
    CancelableCall<SearchOriginalsBean> searchOriginals(
            @Query("q") String query,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * All seven arguments become query parameters; none goes into the path, unlike the root-based
     * endpoints above.
     */
    @GET("classictv/vod/v1/series")
    CancelableCall<SeriesListBean> getClassicTvSeries(
            @Query("root_id") String rootId,
            @Query("category_id") String categoryId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("data_version") String dataVersion
    );

    @GET("/search/v2/search/classictv")
    CancelableCall<SearchClassicTvBean> searchClassicTv(
            @Query("q") String query,
            @Query("page") int page,
            @Query("size") int size
    );
}
