/*
 * Static adapters, callable from Java through @JvmStatic, that map bound values onto plain view
 * state. That state covers selection, visibility, the content description, an ad targeting
 * parameter and the player's controller switch.
 */
package app.detail.page

import android.view.View
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.module_detail.media.HXVODView

/**
 * The binding adapters that the detail layouts' data-binding classes call (DetailActivityBinding
 * and the episode-list templates).
 */
object DetailActivityBindingAdapter {
    /** The player area shows the episode's like state as its selected state. */
    @JvmStatic
    fun bindLiked(view: View, liked: Boolean) {
        view.isSelected = liked
    }

    /** The player area reads out the series title and its description. */
    @JvmStatic
    fun bindDetail(view: View, commentCount: Int, author: String?, title: String?, description: String?, season: String?) {
        // Null parts are dropped before joining, so title "A", no season and description "B" give
        // "A B".
        view.contentDescription = listOfNotNull(title, season, description).joinToString(" ")
    }
}

object DetailBindingAdapter {
    /** The top bar shows only when there is a video to show it over. */
    @JvmStatic
    fun bindUrl(view: View, url: String?) {
        // A null or empty url hides the bar with GONE, so it takes no layout space.
        view.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun bindFavorite(view: View, favorite: Boolean) {
        view.isSelected = favorite
    }

    /** The episode list is hidden while it loads; its own show() brings it up. */
    @JvmStatic
    fun bindLoading(view: View, loading: Boolean) {
        // INVISIBLE keeps the list's layout space; false leaves the visibility as it is.
        if (loading) view.visibility = View.INVISIBLE
    }

    /** The ad beside an episode list is targeted at its series. */
    @JvmStatic
    fun bindSeriesInfo(adView: CommonAdView, count: Int, first: String?, second: String?, third: String?, seriesName: String?) {
        // A null or empty series name adds no parameter.
        if (!seriesName.isNullOrEmpty()) adView.addCustomParam("series", seriesName)
    }
}

object VodBindingAdapter {
    @JvmStatic
    fun bindVodView(view: HXVODView, controllerEnabled: Boolean) {
        view.setControllerEnabled(controllerEnabled)
    }
}
