/*
 * Shows one episode as a trend feed item, with its poster, like count and state, category label
 * and ad frame. It hosts a player view supplied from outside and offers like, open-content and
 * share actions through an action handler bound into the layout. setupViews takes the view model
 * shared with the fragment, and afterInit casts the binding. setData must run before
 * setOriginalView or updateCategoryLabel, because both read the lateinit episode. setData also
 * caches the share image whose path shareProgram later passes to the share dialog, and share
 * callbacks report analytics and clear the held task.
 */
package com.drabevel.module_original.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding3.TrendItemDetailBinding
import app.download.Downloader
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.original.view.OriginalPlayerView
import com.drabevel.module_original.viewmodel.OriginalViewModel
import app.pip.PipController
import com.drabevel.phone.R.color as Colors
import com.drabevel.phone.R.drawable as Drawables
import com.drabevel.phone.R.string as Strings
import app.share.ShareTask
import app.share.ShareListener
import app.share2.ShareDialog
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.AdEventSender as EventSender
import app.statistics.PlayCountManager
import app.util2.ImageLoader
import app.util2.LogUtils
import app.util2.ToastHelper
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.lib_statistic.bean.ShareEvent
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import java.io.File
import resources.DrawableIds
import resources.ControlIds as LayoutIds
import app.res4.StringIds
import resources.IntConstants as VariableIds

class TrendItemView : BaseBindingView {
    private var viewModel: OriginalViewModel? = null
    /**
     * Assigned only in setData; reading it earlier, as setOriginalView and updateCategoryLabel do,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mEpisodeInfo: OriginalEpisodeInfoBean
    /**
     * Stays null until afterInit, so every safe call on it before then does nothing.
     */
    private var mBinding: TrendItemDetailBinding? = null
    /**
     * Attached by setOriginalView and detached and nulled by releaseOriginalView, which releases
     * its player first.
     */
    private var originalView: OriginalPlayerView? = null
    private var likeClickListener: OnLikeClickListener? = null
    /**
     * Held while the share dialog is open and set back to null when the dialog reports it was
     * dismissed.
     */
    private var shareTask: ShareTask? = null
    private var shareImagePath = ""

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    override val dataBindingConfig: BindingConfig
        get() {
        // Each read of this getter creates a new ActionHandler for the layout's actionHandler
        // variable.
        return BindingConfig(LayoutIds.view_trend_item, VariableIds.viewModel, viewModel)
            .addExtraBinding(VariableIds.actionHandler, ActionHandler())
    }

    override fun setupViews() {
        // Scoped to the fragment at this route, so every item reads the same selected category and
        // category list.
        viewModel = getFragmentViewModel(OriginalViewModel::class.java, "/original/OriginalFragment")
    }

    override fun afterInit() {
        mBinding = binding as TrendItemDetailBinding?
    }

    @SuppressLint("SetTextI18n")
    fun setData(episodeInfo: OriginalEpisodeInfoBean) {
        this.mEpisodeInfo = episodeInfo
        val imageUrl = episodeInfo.episode?.images?.mLandscape
        if (!imageUrl.isNullOrEmpty()) {
            // Only the first landscape image is loaded into playIcon, with the placeholder
            // drawable used until it arrives.
            ImageLoader.postLoadImage(episodeInfo.episode?.images?.mLandscape?.get(0), Drawables.temp_poster_horizonal, mBinding?.playIcon)
        }
        if (episodeInfo.isShowAd) {
            mBinding?.frameLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.frameLayout?.visibility = View.GONE
        }
        mBinding?.countText?.text = episodeInfo.episode?.name
        setLikeData(episodeInfo)
        updateCategoryLabel()
        // Runs on every bind, so the cached share image always matches the latest episode passed
        // in.
        downloadShareImage()
    }

    // 设置喜欢的UI状态
    @SuppressLint("SetTextI18n")
    fun setLikeData(episodeInfo: OriginalEpisodeInfoBean) {
        // 设置点赞数
        if (episodeInfo.likeCount == 0) {
            // A zero count shows the localized like label instead of "0"; for example 12 likes
            // shows "12".
            mBinding?.titleText?.text = resources.getString(StringIds.like)
        } else {
            mBinding?.titleText?.text = episodeInfo.likeCount.toString()
        }
        // 设置点赞状态
        if (episodeInfo.isLiked) {
            mBinding?.imageView?.setImageResource(DrawableIds.trend_favorite)
            // Liked items get the favorite icon and theme-colored count, while the other branch
            // uses the unfavorite icon and white.
            mBinding?.titleText?.setTextColor(resources.getColor(Colors.theme_color))
        } else {
            mBinding?.imageView?.setImageResource(DrawableIds.trend_unfavorite)
            mBinding?.titleText?.setTextColor(resources.getColor(Colors.white))
        }
    }

    /**
     * Passing null clears the listener, so like taps do nothing.
     */
    fun setOnLikeClickListener(listener: OnLikeClickListener?) {
        this.likeClickListener = listener
    }

    fun setOriginalView(originalView: OriginalPlayerView) {
        this.originalView = originalView
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mBinding?.containerFrame?.addView(originalView, params)
        // The player drives the overlay, seek bar and progress bar inside this item and then
        // receives the current episode.
        originalView.bindControls(mBinding?.relativeLayout, mBinding?.seekBar, mBinding?.progressBar)
        originalView.setEpisodeInfo(this.mEpisodeInfo)
    }

    fun releaseOriginalView() {
        // Releases the player, detaches it from the container and drops this item's reference to it.
        originalView?.let {
            it.releasePlayer()
            mBinding?.containerFrame?.removeView(it)
        }
        originalView = null
    }

    fun updateCategoryLabel() {
        // Maps targetType to a label; for example "series" gives the short-episodes string, and an
        // unlisted or null type gives null, which hides both the overlay and subtitle.
        val labelResId = when (mEpisodeInfo.targetType) {
            "episode", "series" -> {
                StringIds.voice_short_episodes
            }

            "dvr" -> {
                StringIds.voice_brief_information
            }

            "live" -> {
                StringIds.voice_live
            }

            "category" -> {
                StringIds.voice_category
            }

            "link", "page", "webview" -> {
                StringIds.activity
            }

            else -> null
        }
        if (labelResId == null) {
            mBinding?.overlayView?.visibility = View.GONE
            mBinding?.subtitleText?.visibility = View.GONE
        } else {
            mBinding?.overlayView?.visibility = View.VISIBLE
            mBinding?.subtitleText?.visibility = View.VISIBLE
            mBinding?.subtitleText?.text = context.getString(labelResId)
        }
    }

    // Caches the first landscape image locally so it can be attached when sharing
    @SuppressLint("CheckResult")
    private fun downloadShareImage() {
        // Yields "<external cache dir>/<episode id>.jpg"; a null id is interpolated as the text
        // "null".
        shareImagePath = context.externalCacheDir.toString() + File.separator + mEpisodeInfo.episode?.id + ".jpg"
        LogUtils.logDebug(TAG, "loadShareImage. path : $shareImagePath")
        // Removing an earlier file means the file at this path can only come from this bind's
        // download.
        if (File(shareImagePath).exists()) {
            File(shareImagePath).delete()
        }
        val images = mEpisodeInfo.episode?.images
        // With no landscape images, nothing is downloaded and the path names a file that does not
        // exist.
        if (images != null && images.mLandscape != null && images.mLandscape?.size!! > 0) {
            // Downloads into shareImagePath, the same path shareProgram later hands to the share
            // dialog.
            Downloader.getInstance().downloadFile(images.mLandscape!![0], shareImagePath, null)
        }
    }

    /**
     * Inner so its handlers can read this item's episode, player and view model; the layout calls
     * these methods through data binding.
     */
    inner class ActionHandler {
        fun onLikeClicked() {
            // Does nothing when no listener has been set.
            this@TrendItemView.likeClickListener?.onLikeClick()
        }

        fun shareTrend() {
            // Picture-in-picture is stopped and player progress restored before leaving this
            // screen.
            PipController.stopDetailPip()
            originalView?.restoreProgress()

            val targetType = mEpisodeInfo.targetType
            val rootId = mEpisodeInfo.target?.rootId
            val seriesId = mEpisodeInfo.target?.seriesId
            val episodeId = mEpisodeInfo.target?.episodeId
            val url = mEpisodeInfo.target?.url
            val pageId = mEpisodeInfo.target?.pageId
            // Copies the episode's target fields into a fresh target so the router gets a
            // BaseTarget of the same type.
            val target = InnerTarget(mRootId = rootId, mEpisodeId = episodeId, mPageId = pageId, mSeriesId = seriesId, mUrl = url)
            val baseTarget = BaseTarget(mTargetType = targetType, mTarget = target)
            // Set before jumpToPage so any play count recorded after the jump is attributed to the
            // trend source.
            PlayCountManager.source = "trend"
            NavigationRouter.jumpToPage(context, baseTarget)
        }

        @SuppressLint("CheckResult", "SetTextI18n")
        fun shareProgram() {
            val baseUrl = "https://www.videoportal.example/"
            // Builds base + "original/" + selected category id + "?ep=" + episode id; category 7
            // and episode 42 give ".../original/7?ep=42". With no selected index, the id renders
            // as "null".
            val shareUrl = baseUrl + "original" + "/" +
                    "${this@TrendItemView.viewModel?.selectedCategoryIndex?.value
                        ?.let { this@TrendItemView.viewModel?.categories?.value?.get(it)?.mId }}?ep=" +
                    "${mEpisodeInfo.episode?.id}"
            LogUtils.logDebug(TAG, "shareProgram. shareUrl : $shareUrl")
            val description = mEpisodeInfo.series?.description.orEmpty()
            val slogan = this@TrendItemView.context.resources.getString(Strings.share_slogan)
            LogUtils.logDebug(TAG, "shareProgram. share image = $shareImagePath")
            val shareListener = object : ShareListener {
                @SuppressLint("CheckResult")
                override fun onComplete(shareType: Int) {
                    LogUtils.logDebug(TAG, "shareProgram. shareListener onComplete : $shareType")
                    // Any share type except 5 opens the share_video mission with the series and
                    // episode ids.
                    if (shareType != 5) {
                        this@TrendItemView.viewModel?.missionModel?.openMission(this@TrendItemView.context, "share_video", "trend", mEpisodeInfo.series?.id, mEpisodeInfo.episode?.id)
                    }
                }

                override fun onCancel(shareType: Int) {
                    LogUtils.logDebug(TAG, "shareProgram. shareListener onCancel : $shareType")
                    // Only cancellation shows user feedback; failures are just logged.
                    ToastHelper.showShortToast(Strings.share_cancel)
                }

                override fun onFail(shareType: Int, error: String) {
                    LogUtils.logError(TAG, "shareProgram. shareListener onFail : $shareType, error : $error")
                }
            }
            val shareStateListener = object : ShareDialog.ShareCallback {
                override fun onDismissed() {
                    LogUtils.logDebug(TAG, "shareProgram. shareStateListener onUndoShare")
                    // Dismissal drops the task so the dialog and its listeners are no longer
                    // referenced.
                    this@TrendItemView.shareTask = null
                }

                override fun onShare(shareType: String) {
                    LogUtils.logDebug(TAG, "shareProgram. shareStateListener onShareClick")
                    // Each share channel the user picks sends one analytics event with that
                    // channel's type.
                    this@TrendItemView.sendShareEvent(shareType)
                }
            }
            // The image path points at the cached file, which exists only if the download started
            // in setData has completed.
            shareTask = ShareTask.ShareTaskBuilder(
                this@TrendItemView.context, mEpisodeInfo.target?.title, shareUrl, shareListener, shareStateListener)
                .setImageUrl(shareImagePath)
                .setHashtag(slogan)
                .setDescription(description)
                .build()
            shareTask?.show()
            LogUtils.logDebug(TAG,
                "shareProgram. shareProgram title : ${mEpisodeInfo.target?.title}, "
                        + "shareUrl : $shareUrl, imageUrl : $shareImagePath, description : $description, slogan : $slogan")
        }
    }

    /**
     * Builds a share analytics event for the current episode, resolving the category id and name
     * from the view model's selected index the same way shareProgram does.
     */
    private fun sendShareEvent(type: String) {
        val contentBean = ShareEvent.ContentBean().apply {
            setType(type)
            setRootId(mEpisodeInfo.series?.rootId)
            setCategoryId(this@TrendItemView.viewModel?.selectedCategoryIndex?.value
                ?.let { this@TrendItemView.viewModel?.categories?.value?.get(it)?.mId })
            setSeriesId(mEpisodeInfo.series?.id)
            setEpisodeId(mEpisodeInfo.episode?.id)
            // The root name is the template type that RootTemplateMapper returns for the series
            // root id.
            setRootName(RootTemplateMapper.getType(mEpisodeInfo.series?.rootId))
            setCategoryName(this@TrendItemView.viewModel?.selectedCategoryIndex?.value
                ?.let { this@TrendItemView.viewModel?.categories?.value?.get(it)?.mName })
            setSeriesName(mEpisodeInfo.series?.name)
            setEpisodeName(mEpisodeInfo.series?.name)
        }
        val shareEvent = ShareEvent().apply {
            setEventName("shareEvent")
            setPageName("trend")
            setContent(contentBean)
        }
        // The event is sent as JSON with the event name "shareEvent" and page "trend".
        EventSender.sendEvent(shareEvent.toJson())
    }

    /**
     * Implemented by the item's owner to handle like taps; setLikeData can then redraw the item
     * with the new state.
     */
    interface OnLikeClickListener {
        fun onLikeClick()
    }

    companion object {
        private const val TAG = "TrendItemView"
    }
}
