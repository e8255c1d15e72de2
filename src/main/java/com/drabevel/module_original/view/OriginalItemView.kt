/*
 * Renders one episode card in the Originals feed and hosts the shared inline player. setupViews
 * fetches the OriginalFragment's view model, dataBindingConfig binds it together with an
 * ItemViewListener, and afterInit keeps the binding. setData then fills the card and remembers the
 * episode for setOriginalView and for sharing. Like and follow taps from the layout are forwarded
 * to listeners the feed sets, and share builds a link from the selected category and the episode.
 */
package com.drabevel.module_original.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding3.ItemViewBinding
import app.original.view.OriginalPlayerView
import app.share.ShareListener
import app.share.ShareTask
import app.share2.ShareDialog
import app.util2.ToastHelper
import com.drabevel.phone.R
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean
import com.drabevel.module_original.viewmodel.OriginalViewModel
import resources.ControlIds
import resources.DrawableIds
import resources.IntConstants

/**
 * One episode of an Originals feed that is not a trend: its card with title, poster, like and
 * follow buttons, and the frame the feed's inline player is put in while it plays.
 */
class OriginalItemView : BaseBindingView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface OnLikeClickListener {
        fun onClick()
    }

    interface OnFollowClickListener {
        fun onClick()
    }

    /**
     * Shared with the OriginalFragment through getFragmentViewModel; it stays null until
     * setupViews runs.
     */
    private var viewModel: OriginalViewModel? = null
    /**
     * Null until afterInit. Every setter uses safe calls, so data set before then is dropped.
     */
    private var mBinding: ItemViewBinding? = null
    private var likeClickListener: OnLikeClickListener? = null
    private var followClickListener: OnFollowClickListener? = null
    /**
     * The last episode passed to setData. setOriginalView and shareProgram read it, and sharing
     * does nothing while it is null.
     */
    private var mEpisodeInfo: OriginalEpisodeInfoBean? = null

    /**
     * Builds a new config and a new ItemViewListener on each read. It carries whatever viewModel
     * holds at that moment, which is null before setupViews.
     */
    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(ControlIds.originalItemView, IntConstants.viewModel, viewModel)
            .addExtraBinding(IntConstants.listener, ItemViewListener())

    override fun setupViews() {
        viewModel = getFragmentViewModel(OriginalViewModel::class.java, "/original/OriginalFragment")
    }

    override fun afterInit() {
        mBinding = binding as ItemViewBinding?
    }

    fun setData(episodeInfo: OriginalEpisodeInfoBean) {
        mEpisodeInfo = episodeInfo
        mBinding?.vTitle?.text = episodeInfo.episode?.name
        mBinding?.titleText?.text = episodeInfo.series?.name
        // Set both ways, so a card given a new episode never keeps the previous episode's ad
        // state.
        mBinding?.adContainer?.visibility = if (episodeInfo.isShowAd) View.VISIBLE else View.GONE
        setLikeData(episodeInfo)
        setFollowData(episodeInfo)
    }

    /**
     * Public so the count and heart icon can be refreshed without touching the title, ad or follow
     * state.
     */
    fun setLikeData(episodeInfo: OriginalEpisodeInfoBean) {
        mBinding?.cardCount?.text = episodeInfo.likeCount.toString()
        mBinding?.cardDesc?.setImageResource(
            if (episodeInfo.isLiked) DrawableIds.trend_favorite else DrawableIds.trend_unfavorite
        )
    }

    /**
     * Only an isFollowed value of 1 shows the following icon; any other value shows the follow
     * icon.
     */
    fun setFollowData(episodeInfo: OriginalEpisodeInfoBean) {
        mBinding?.cardFront?.setImageResource(
            if (episodeInfo.isFollowed == 1) R.drawable.original_following else R.drawable.original_follow
        )
    }

    fun setOnLikeClickListener(listener: OnLikeClickListener?) {
        likeClickListener = listener
    }

    fun setOnFollowClickListener(listener: OnFollowClickListener?) {
        followClickListener = listener
    }

    /** Puts the feed's player in this card; call after setData, the player takes its episode. */
    fun setOriginalView(originalView: OriginalPlayerView) {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mBinding?.cardView?.addView(originalView, params)
        originalView.bindControls(mBinding?.vCard, null, mBinding?.progressView)
        mEpisodeInfo?.let { originalView.setEpisodeInfo(it) }
    }

    /** Shows the poster over the card while the player has gone on to the detail page. */
    fun setPlaceHolder(show: Boolean) {
        mBinding?.vPost?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The layout calls these through the listener binding variable. Like and follow only forward
     * to the registered listeners and do nothing when none is set.
     */
    inner class ItemViewListener {
        fun onLikeClicked() {
            likeClickListener?.onClick()
        }

        fun onFollowClicked() {
            followClickListener?.onClick()
        }

        fun shareProgram() {
            val episodeInfo = mEpisodeInfo ?: return
            // The link path ends in the selected category's mId and the query carries the episode
            // id; for example, category 12 and episode 345 give original/12?ep=345. A missing
            // index or category puts null in the path.
            val shareUrl = "https://www.videoportal.example/original/" +
                    "${viewModel?.selectedCategoryIndex?.value?.let { viewModel?.categories?.value?.get(it)?.mId }}?ep=${episodeInfo.episode?.id}"
            val shareListener = object : ShareListener {
                override fun onComplete(shareType: Int) {
                    // Every share type except 5 opens the share_video mission for this series and
                    // episode; type 5 completes without it.
                    if (shareType != 5) {
                        viewModel?.missionModel?.openMission(context, "share_video", "original", episodeInfo.series?.id, episodeInfo.episode?.id)
                    }
                }

                override fun onCancel(shareType: Int) {
                    ToastHelper.showShortToast(R.string.share_cancel)
                }

                override fun onFail(shareType: Int, error: String) {
                }
            }
            val shareStateListener = object : ShareDialog.ShareCallback {
                override fun onDismissed() {
                }

                override fun onShare(shareType: String) {
                }
            }
            // The share uses the episode's target title, the slogan as its hashtag and the series
            // description, which is empty when absent.
            ShareTask.ShareTaskBuilder(context, episodeInfo.target?.title, shareUrl, shareListener, shareStateListener)
                .setHashtag(context.resources.getString(R.string.share_slogan))
                .setDescription(episodeInfo.series?.description.orEmpty())
                .build()
                .show()
        }
    }
}
