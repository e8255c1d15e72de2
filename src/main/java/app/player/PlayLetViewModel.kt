/*
 * Keeps the shorts player's state in observable holders, alongside five request models created
 * with this ViewModel. The alias getters at the end return the very same holder objects, so a
 * value set through rootId is seen through rootIdLive and the reverse.
 */
package app.player

import android.view.View
import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.module_detail.bean.EpisodeListBean
import com.drabevel.module_detail.model.DetailDataModel
import com.drabevel.module_detail.model.DetailPlayModel
import com.drabevel.module_detail.model.FollowModel
import com.drabevel.module_detail.model.LikeModel
import com.drabevel.module_detail.model.ShareModel

/**
 * State of the shorts player screen (EllaTiaDetailActivity), shared with its episode pages.
 */
class PlayLetViewModel : ViewModel() {
    val rootId = ObservableValue<String>()
    val categoryId = ObservableValue<String>()
    val categoryName = ObservableValue<String>()
    val seriesId = ObservableValue<String>()
    /** The series' root template, the share type. */
    val series = ObservableValue<String>()
    val seriesDetail = ObservableValue<SeriesDetailBean>()
    val episodeList = ObservableValue<EpisodeListBean>()
    val episodeId = ObservableValue<String>()
    val episodeName = ObservableValue<String>()
    val episodeNum = ObservableValue<String>()
    /** Milliseconds. */
    val episodeDuration = ObservableValue<Int>()
    val errorLive = ObservableValue<Int>()
    val detailFailLive = ObservableValue<ErrorResponse>()
    /** The pause-ad layout (CusPauseAdView's RelativeLayout). */
    val adPauseLive = ObservableValue<View>()
    /** True while a video ad covers the content. */
    val adPlayingLive = ObservableValue<Boolean>()
    val lastPostTime = ObservableValue<Int>()
    val playerPositionLive = ObservableValue<Int>()
    val adIndexLive = ObservableValue<Int>()
    /** The shown page (episode index). */
    var currentPosition = 0

    val detailDataModel = DetailDataModel()
    val detailPlayModel = DetailPlayModel()
    val likeModel = LikeModel()
    val followModel = FollowModel()
    val shareModel = ShareModel()

    // The episode pages read the same values under these names.
    val rootIdLive get() = rootId
    val categoryIdLive get() = categoryId
    val seriesIdLive get() = seriesId
    val seriesDetailLive get() = seriesDetail
    /**
     * pageTypeLive and sourceLive return episodeId and episodeName, so the episode pages read the
     * episode's id and name under those names.
     */
    val pageTypeLive get() = episodeId
    val sourceLive get() = episodeName
    val pauseLayoutLive get() = adPauseLive
    val contentPlayingLive get() = adPlayingLive
    /**
     * fragmentIndex is a getter, so each read returns the current currentPosition; it has no
     * setter of its own.
     */
    val fragmentIndex get() = currentPosition
}
