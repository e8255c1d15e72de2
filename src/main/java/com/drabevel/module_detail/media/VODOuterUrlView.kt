/*
 * Shows an episode's ad-tag title as an outbound link and opens its URL on click. bindEpisode is
 * the entry point: it stores the series and episode, derives url from the episode's adTagUrl,
 * fills the title and makes the view visible when a URL exists. ClickHandler, bound into the
 * layout, then sends a click report built from the same series and episode before routing to the
 * link.
 */
package com.drabevel.module_detail.media

import android.content.Context
import android.util.AttributeSet
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.lib_statistic.bean.ScreenBarEvent
import com.drabevel.module_detail.bean.EpisodeBean
import app.databinding.VodOuterBinding
import app.detail.BR
import app.detail.DetailLayoutIds as LayoutIds
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.statistics.AdEventSender
import app.tracking.AdConfigProvider
import app.util2.orEmpty
import app.detail.viewmodel.DetailViewModel

class VODOuterUrlView(context: Context, attrs: AttributeSet?) : BaseBindingView(context, attrs) {

    private lateinit var mState: DetailViewModel

    private var url: String? = null
    var series: SeriesDetailBean? = null
    var episode: EpisodeBean? = null
    var mBinding: VodOuterBinding? = null

    override val dataBindingConfig: BindingConfig
        get() {
        // mState must already be set by setupViews when this getter runs, or the lateinit access
        // throws.
        return BindingConfig(LayoutIds.vodOuterUrlView, BR.viewModel, mState).addExtraBinding(
            BR.handler,
            ClickHandler()
        )
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        super.afterInit()
        mBinding = binding as VodOuterBinding?
    }

    /**
     * 上报：点击外链事件
     */
    private fun reportScreenBarEvent() {
        // Builds a ScreenBarEvent from the stored series and episode, copying each id or name only
        // when non-null so the event's own defaults stay otherwise, then queues its JSON with
        // AdEventSender.
        val event = ScreenBarEvent()
        event.eventName = "screenBarEvent"
        event.pageName = AdConfigProvider.getTopPageName()
        val contentBar = ScreenBarEvent.Content()
        val screenBar = ScreenBarEvent.Content.ScreenBar()
        screenBar.type = "influencerAd"
        screenBar.adTagTitle = episode?.adTagTitle
        screenBar.adTagUrl = episode?.adTagUrl
        contentBar.screenBar = screenBar
        // 赋值上级id
        if (series != null) {
            if (series?.mSeries?.mRootId != null) {
                contentBar.rootId = series?.mSeries?.mRootId!!
            }
            // Runs even when mRootId is null, handing that null to RootTemplateMapper.
            contentBar.rootName = RootTemplateMapper.getType(series?.mSeries?.mRootId)
            if (!series?.mSeries?.mCategoryId.isNullOrEmpty()) {
                // Only the first category id is reported; an empty or null list leaves categoryId
                // unset.
                contentBar.categoryId = series?.mSeries?.mCategoryId!![0]
            }
            val categoryMap = mSharedViewModel.categoryMap.value
            // Side effect beyond reporting: for entries in the list keyed by the current videoUrl
            // whose mId equals summary, writes the entry's mName into the ViewModel's
            // coverImageUrl.
            categoryMap?.get(mState.videoUrl.value)?.forEach {
                if (it?.mId == mState.summary.value) {
                    mState.coverImageUrl.value = it?.mName
                }
            }
            if (series?.mSeries?.mId != null) {
                contentBar.seriesId = series?.mSeries?.mId!!
            }
            if (series?.mSeries?.mName != null) {
                contentBar.seriesName = series?.mSeries?.mName!!
            }
        }
        if (episode != null) {
            if (episode?.id != null) {
                contentBar.episodeId = episode?.id!!
            }
            if (episode?.name != null) {
                contentBar.episodeName = episode?.name!!
            }
        }
        event.content = contentBar
        val jsonEvent = event.toJson()
        AdEventSender.addClickInfo(jsonEvent)
    }

    fun bindEpisode(series: SeriesDetailBean?, episode: EpisodeBean?) {
        // Null arguments keep the previously bound values, so url and title come from the last
        // non-null episode.
        if (series != null) {
            this.series = series
        }
        if (episode != null) {
            this.episode = episode
        }
        this.url = this.episode?.adTagUrl
        mBinding?.titleText?.text = this.episode?.adTagTitle.orEmpty()
        // Only ever turns the view on; an empty URL leaves the current visibility unchanged.
        if (!url.isNullOrEmpty()) {
            this.visibility = VISIBLE
        }
    }

    inner class ClickHandler {
        // 点击动作
        fun onClick() {
            // Report first, then navigate; with no URL neither happens.
            if (!url.isNullOrEmpty()) {
                reportScreenBarEvent()
                val linkTarget = BaseTarget(
                    mTarget = InnerTarget(
                        mUrl = url
                    ),
                    mTargetType =  "link"
                )
                NavigationRouter.jumpToPage(context, linkTarget)
            }
        }
    }
}
