/*
 * Renders one trending entry with a title, a thumbnail, an optional series or "more" label, a like
 * row and a share button, and sends taps to inline playback, a web page or a detail screen.
 * bindData fills the view, and every click handler then reads the mData and mPosition it stored.
 * Playback goes through the PlayManager singleton, so the pause, stop and release calls here act
 * on whatever the shared player holds. Thumbnail taps and play completion go back to the host
 * fragment by position. Item clicks open content and then report the item to TrackingManager,
 * while like taps are only passed to the ChangeLikeInterface listener.
 */
package com.drabevel.phone.main.trending

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevel.phone.R
import com.drabevel.phone.network.api.CategoryCodeMapper
import com.drabevel.phone.data.bean.DFTarget
import com.drabevel.phone.main.DFMainActivity
import com.drabevel.phone.main.RecommendWebActivity
import com.drabevel.phone.main.bean.Trending
import com.drabevel.phone.report.StatisticsReporter
import com.drabevel.phone.report.TrackingManager
import com.drabevel.phone.util.ActivityNavigator
import com.drabevel.phone.util.Logger
import com.drabevel.phone.util.StringUtil
import com.drabevel.phone.util.ToastUtil
import app.share.ShareListener
import app.share2.ShareDialog
import app.util2.ImageLoader

/**
 * startPlay and play completion cast context to DFMainActivity, so this view only works when it is
 * inflated with that activity as its context.
 */
class TrendingItemView : FrameLayout, View.OnClickListener {


    /**
     * Stays null until bindData runs; share, like and detail handlers return early while it is
     * null.
     */
    var mData: Trending? = null
    /**
     * List index of this item, so play completion asks for index mPosition + 1.
     */
    var mPosition: Int = 0
    /**
     * Kept only while the dialog is open; onDismissed sets it back to null.
     */
    private var shareDialog: ShareDialog? = null
    private var mContext: Context? = null
    val TAG: String = TrendingItemView::class.java.name

    /**
     * Reads the shared player's state, not whether this particular item is the one playing.
     */
    val isPlaying: Boolean
        get() = PlayManager.getInstance().isPlaying()
    val SHOW = true
    val HIDE = false
    val SHARE_URL = "https://tv-portal.example/trending/"

    var mChangeLikeInterface: ChangeLikeInterface? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Every constructor runs this, and the layout must be inflated before bindClickListeners,
     * because findViewById only finds children after inflation.
     */
    fun init(context: Context) {
        this.mContext = context
        View.inflate(context, R.layout.layout_trending_item, this)
        bindClickListeners()
    }

    /**
     * All six targets share this view as their listener, and onClick tells them apart by view id.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.trending_item_title).setOnClickListener(this)
        findViewById<TextView>(R.id.trending_item_play_series).setOnClickListener(this)
        findViewById<ImageView>(R.id.trending_item_thumb).setOnClickListener(this)
        findViewById<ImageView>(R.id.trending_item_play_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_share_trending).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_like_trending).setOnClickListener(this)
    }

    fun bindData(trending: Trending?, position: Int) {
        this.mPosition = position
        this.mData = trending

        findViewById<TextView>(R.id.trending_item_title).text = mData?.title

        // The label shows when rootId maps to a non-empty root code, or when webUrl or linkUrl is
        // set. For example, an unmapped rootId with a linkUrl still shows the label, and
        // setPlaySeriesVisible then words it as "more".
        if (mData != null && !TextUtils.isEmpty(CategoryCodeMapper.getRootCode(mData!!.rootId))) {
            setPlaySeriesVisible(SHOW)
        } else if (mData != null && (!TextUtils.isEmpty(mData?.webUrl) || !TextUtils.isEmpty(mData?.linkUrl))) {
            setPlaySeriesVisible(SHOW)
        } else {
            setPlaySeriesVisible(HIDE)
        }

        ImageLoader.postLoadImage(mData?.imageUrl, R.drawable.placeholder_16to9_big, findViewById(R.id.trending_item_thumb))
    }

    private fun setPlaySeriesVisible(visible: Boolean) {
        if (visible) {
            // Label text is chosen in order: rootId 5 gives hot_live, any other rootId gives
            // hot_series, and any webUrl or linkUrl then overrides both with hot_more. For
            // example, rootId 5 with a webUrl ends as hot_more.
            if (mData != null && mData!!.rootId == 5) {
                findViewById<TextView>(R.id.trending_item_play_series).text = context.getString(R.string.hot_live)
            } else {
                findViewById<TextView>(R.id.trending_item_play_series).text = context.getString(R.string.hot_series)
            }
            if (!StringUtil.isEmpty(mData?.webUrl) || !StringUtil.isEmpty(mData?.linkUrl)) {
                findViewById<TextView>(R.id.trending_item_play_series).text = context.getString(R.string.hot_more)
            }
            findViewById<TextView>(R.id.trending_item_play_series).visibility = View.VISIBLE
            findViewById<View>(R.id.trending_item_play_divider).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.trending_item_play_series).visibility = View.GONE
            findViewById<View>(R.id.trending_item_play_divider).visibility = View.GONE
        }
    }

    fun setJump2PageFlag(jump2Page: Boolean) {
        PlayManager.getInstance().setJump2Page(jump2Page)
    }

    fun stopPlayer() {
        PlayManager.getInstance().stop()
    }

    fun pausePlayer() {
        PlayManager.getInstance().pause()
    }

    fun releasePlayer() {
        PlayManager.getInstance().release()
    }

    /**
     * Replays only when the shared player is already playing: it clears the jump flag and calls
     * play() 500 ms later on the looper of the calling thread; otherwise it resets the player.
     */
    fun playAtPosition() {
        if (isPlaying) {
            setJump2PageFlag(false)
            Handler().postDelayed({ play() }, 500)
        } else {
            PlayManager.getInstance().reset()
        }
    }

    fun play() {
        setPlayButtonVisible(HIDE)
        // The player is attached to this item's container, and the safe call below allows play to
        // return null.
        val player = PlayManager.getInstance().play(mData, findViewById<FrameLayout>(R.id.trending_item_play_container))
        // When playback ends, the fragment is asked for the next index; item 3 finishing requests
        // playItem(4).
        player?.setOnPlayComplateListener(object : TrendingPlayerView.OnPlayCompleteListener {
            override fun onPlayComplete() {
                (context as DFMainActivity).trendingFragment.playItem(mPosition + 1)
            }
        })
    }

    /**
     * Builds an ACTION_VIEW intent whose data is the URI; an empty url opens nothing.
     */
    private fun openUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }

        ActivityNavigator.startActivity(context, RecommendWebActivity::class.java, intent);
    }


    /**
     * Unlike openUrl, this passes the url and the item title as "url" and "title" extras.
     */
    private fun openWebPage(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        val intent = Intent(context, RecommendWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", mData?.title)

        ActivityNavigator.startActivity(context, RecommendWebActivity::class.java, intent);
    }

    fun setPlayButtonVisible(visible: Boolean) {
        Logger.log(TAG, "show play btn $visible")
        if (visible) {
            findViewById<ImageView>(R.id.trending_item_play_btn).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.trending_item_play_btn).visibility = View.GONE
        }
    }

    fun showPlayButton() {
        setPlayButtonVisible(SHOW)
    }

    fun setChangeLikeListener(changeLikeInterface: ChangeLikeInterface) {
        mChangeLikeInterface = changeLikeInterface
    }

    /**
     * A null trending leaves the like row as it was. The row shows only when both likeKey and
     * likeTargetId are non-empty, and a count of 0 shows the "like" string instead of the number.
     */
    fun setLikeData(trending: Trending?) {
        if (trending != null) {
            if (!TextUtils.isEmpty(trending.likeKey) && !TextUtils.isEmpty(trending.likeTargetId)) {
                findViewById<LinearLayout>(R.id.ll_like_trending).visibility = View.VISIBLE
                if (trending.isLike) {
                    findViewById<ImageView>(R.id.iv_like_trending).setImageResource(R.drawable.icon_like_select)
                    findViewById<TextView>(R.id.tv_like_trending).setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    findViewById<ImageView>(R.id.iv_like_trending).setImageResource(R.drawable.icon_like_normal)
                    findViewById<TextView>(R.id.tv_like_trending).setTextColor(resources.getColor(R.color.color_666666))
                }
                if (trending.likeCount == 0) {
                    findViewById<TextView>(R.id.tv_like_trending).text = resources.getString(R.string.like)
                } else {
                    findViewById<TextView>(R.id.tv_like_trending).text = trending.likeCount.toString()
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_like_trending).visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.trending_item_play_btn, R.id.trending_item_thumb -> startPlay()
            R.id.trending_item_play_series, R.id.trending_item_title -> {
                onItemClick()
            }
            R.id.ll_share_trending -> share()
            // Sends the current isLike value, before any change, and does not update the view; the
            // listener decides the new state.
            R.id.ll_like_trending -> {
                if (mData != null)
                    mChangeLikeInterface?.onLikeChanged(mData!!.isLike, mData!!)
            }
        }
    }

    interface ChangeLikeInterface {
        /**
         * @param isLike   like change state
         * @param trending data
         */
        fun onLikeChanged(isLike: Boolean, trending: Trending)
    }

    /**
     * Playback goes through the fragment with this item's position instead of calling play()
     * directly.
     */
    private fun startPlay() {
        (context as DFMainActivity).trendingFragment.playItem(mPosition)
    }

    private fun share() {
        if (mData == null) {
            return
        }

        val shareListener = object : ShareListener {
            override fun onCancel(code: Int) {
                Logger.log(TAG, "shareListener onCancel :$code")
                ToastUtil.showShort(mContext, R.string.cancel)
            }

            override fun onComplete(code: Int) {
                Logger.log(TAG, "shareListener onComplete :$code")
            }

            override fun onFail(code: Int, error: String) {
                Logger.log(TAG, "shareListener onFail :$code, error :$error")
            }
        }

        val shareStateListener = object : ShareDialog.ShareCallback {
            override fun onShare(shareType: String) {
                Logger.log(TAG, "shareStateListener onShareClick")
                // Share info is set right before reporting, with only contentId and title filled
                // and empty strings everywhere else.
                StatisticsReporter.getInstance()
                        .setShareInfo("", "", "", mData!!.contentId, "", "", "", "", mData!!.title)
                StatisticsReporter.getInstance().reportShare(shareType, "trending")
            }

            override fun onDismissed() {
                Logger.log(TAG, "shareStateListener onUndoShare")
                // Dropping the reference lets a later share() build a fresh dialog.
                shareDialog = null
            }
        }

        val slogan = mContext!!.resources.getString(R.string.play_share_slogan)
        // The share URL is SHARE_URL plus shareKey encoded as UTF-8 bytes in Base64 with no
        // padding and no line breaks; for example "ab" becomes "YWI". A null shareKey leaves only
        // the base URL.
        shareDialog = ShareDialog(mContext).setTitle(mData!!.title).setUrl(SHARE_URL + (mData!!.shareKey?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP) } ?: ""))
                .setShareListener(shareListener).setCallback(shareStateListener).apply {
            setImageUrl(mData!!.imageUrl)
            setHashtag(slogan)
            setDescription(mData!!.description)
        }
        shareDialog?.show()
        // Recomputes the same encoded URL for the log line.
        Logger.log(TAG, "shareProgram title :${mData!!.title}, shareUrl :$SHARE_URL${mData!!.shareKey?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP) } ?: ""}, imageUrl :${mData!!.imageUrl}, description :${mData!!.description}, slogan :$slogan")

    }

    /**
     * webUrl wins over linkUrl, and the detail page is the fallback. reportPlay runs in every
     * branch, even when openDetailPage returns without navigating.
     */
    private fun onItemClick() {
        if (!TextUtils.isEmpty(mData?.webUrl)) {
            openWebPage(mData?.webUrl ?: "")
        } else if (!TextUtils.isEmpty(mData?.linkUrl)) {
            openUrl(mData?.linkUrl ?: "")
        } else {
            openDetailPage()
        }
        reportPlay()
    }

    /**
     * Returns without navigating when rootId has no root code. Otherwise the player is released
     * before the target opens, then the jump flag is set and pause is called.
     */
    private fun openDetailPage() {
        mData ?: return
        if (TextUtils.isEmpty(CategoryCodeMapper.getRootCode(mData!!.rootId))) {
            return
        }
        releasePlayer()

        val target = DFTarget().apply {
            rootId = mData!!.rootId
            seriesId = mData!!.seriesId
            programId = mData!!.programId
        }

        ActivityNavigator.openTarget(context, target)
        setJump2PageFlag(true)
        pausePlayer()
    }

    /**
     * A field equal to -1 is reported as null. For example, categoryId -1 sends a null category
     * code, and seriesId is also sent as null for the one root code checked below.
     */
    private fun reportPlay() {
        mData ?: return
        val rootCode = CategoryCodeMapper.getRootCode(mData!!.rootId)
        TrackingManager.getInstance().setProgramInfo(
                if (mData!!.rootId == -1) null else rootCode,
                if (mData!!.categoryId == -1) null else CategoryCodeMapper.getCode(mData!!.categoryId),
                // no series code is reported for this root
                if (mData!!.seriesId == -1 || rootCode == "5cb80800ef995e12738db666") null else CategoryCodeMapper.getCode(mData!!.seriesId),
                mData!!.programId,
                mData?.contentId
        )

        TrackingManager.getInstance().setTrendingInfo(
                mData?.itemId,
                mData?.itemType,
                mData?.title,
                mData?.description,
                mData?.webUrl,
                mData?.linkUrl
        )
        // Sent only after both setters above have stored this item's program and trending fields.
        TrackingManager.getInstance().report()
    }
}
