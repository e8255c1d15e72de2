/*
 * Renders one entry of a list: it shows a video's title, description and thumbnails, and
 * optionally a native ad, then hands playback to the shared PlayerManager singleton. Clicks do not
 * start playback here. They pass this item's position to the host DFMainActivity's
 * naFragment.onItemPlay. When playback ends, listeners ask that fragment for the next position.
 * State is shared across items through PlayerManager, including a jump flag that openPlayer sets
 * and onItemPlay reads and clears. bindItem must run before any playback method, because those
 * methods assert mData non-null.
 */
package com.drabevel.phone.main.northamerica

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.drabevel.phone.R
import com.drabevel.phone.config.AdConstants
import com.drabevel.phone.category.type.CategoryTypeParser
import com.drabevel.phone.category.code.CategoryCodeMapper
import com.drabevel.phone.report.core.ReportManager
import com.drabevel.phone.main.DFMainActivity
import com.drabevel.phone.main.bean.RecommendNorthAmerica.NAItemBean
import com.drabevel.phone.play.PlayActivity
import com.drabevel.phone.util.ImageLoader
import com.drabevel.phone.util.Logger
import kotlinx.android.synthetic.main.layout_na_latest_item.view.*

class NALatestItemView : FrameLayout, View.OnClickListener {
    // Position from the last bindItem call. Playback listeners add one to it to request the
    // following item.
    var mPosition: Int = 0
    // Stays null until bindItem receives a non-null item. startPlayback, resetItem and openPlayer
    // dereference it with !!, so they throw if called before binding.
    var mData: NAItemBean? = null

    val SHOW = true
    val HIDE = false
    val TAG = NALatestItemView::class.java.name

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    // Inflates the layout into this FrameLayout itself, so the synthetic view references resolve
    // against it. Listeners are bound afterwards because the views exist only after inflation.
    fun initView(context: Context) {
        View.inflate(context, R.layout.layout_na_latest_item, this)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        na_latest_item_root.setOnClickListener(this)
        na_latest_item_click.setOnClickListener(this)
    }

    // A null item returns early and keeps the previous data and position. showAdView is asserted
    // non-null, so an item with a null flag throws. Every bind with the flag true configures and
    // loads the ad again.
    fun bindItem(item: NAItemBean?, position: Int) {
        if (null == item)
            return
        mPosition = position
        mData = item

        if (item.showAdView!!) {
            na_latest_item_ad_view.visibility = View.VISIBLE

            initAdView()
        } else {
            na_latest_item_ad_view.visibility = View.GONE
        }

        na_latest_item_title.text = item.videoTitle
        na_latest_item_info.text = item.seriesPlaylistDescription
        ImageLoader.load(context, item.videoLandscape, R.drawable.placeholder_16to9_big, na_latest_item_thumb)
        na_latest_item_series_name.text = item.seriesPlaylistTitle
        ImageLoader.load(context, item.seriesPlaylistIcon, R.drawable.blogger_avatar_small, na_latest_item_series_icon)
    }

    // Unit id and placeholder are set before loadAd so that the request uses them.
    private fun initAdView() {
        na_latest_item_ad_view.adUnitId = AdConstants.NATIVE_AD_UNIT_ID
        na_latest_item_ad_view.setImagePlaceHolderWithScaleType(R.drawable.placeholder_320to50, "center_crop")
        na_latest_item_ad_view.loadAd()
    }

    fun showPlayButton(show: Boolean) {
        Logger.log(TAG, "show play btn $show")
        if (show) {
            na_latest_item_play_btn.visibility = View.GONE
        } else {
            na_latest_item_play_btn.visibility = View.GONE
        }
    }

    // Reads the jump flag before clearing it, so the old value picks the path. If it is true (set
    // by openPlayer), startPlayback runs. Otherwise playItemAt runs. Either runs 500 ms later on a
    // Handler bound to the calling thread's looper. When the player is unavailable, the shared
    // player is reset instead.
    fun onItemPlay(position: Int) {
        if (canPlay()) {
            val jumping = PlayerManager.instance().isJumping()
            setJump2PageFlag(false)
            if (jumping) {
                Handler().postDelayed({ startPlayback(position) }, 500)
            } else {
                Handler().postDelayed({ playItemAt(position)}, 500)
            }
        } else {
            PlayerManager.instance().reset()
        }
    }

    // Marks the item started before the player view exists. The end listener advances by
    // mPosition, not by the parameter: an item bound at 3 ends and requests onItemPlay(4).
    private fun startPlayback(position: Int) {
        showPlayButton(HIDE)
        mData!!.isStart = true
        val playerView = PlayerManager.instance().createNALatestView(mData!!, na_latest_item_play_container, position)
        playerView?.onPlayStateListener = object : NALatestView.PlayStateListener {
            override fun onPlayEnded() {
                (context as DFMainActivity).naFragment.onItemPlay(this@NALatestItemView.mPosition + 1)
            }

            override fun onPlayStarted() {
                na_latest_item_click.visibility = View.INVISIBLE
            }
        }
        PlayerManager.instance().attach(context, this.mPosition)
    }

    // Unlike startPlayback, isStart becomes true only when playback reports it started, and is
    // cleared once it ends.
    fun playItemAt(position: Int) {
        showPlayButton(HIDE)
        val playerView = PlayerManager.instance().createAdView(mData, na_latest_item_play_container, position)
        playerView?.onPlayStateListener = object : NALatestView.PlayStateListener {
            override fun onPlayEnded() {
                (context as DFMainActivity).naFragment.onItemPlay(this@NALatestItemView.mPosition + 1)
                mData!!.isStart = false
            }

            override fun onPlayStarted() {
                mData!!.isStart = true
                na_latest_item_click.visibility = View.INVISIBLE
            }
        }
        PlayerManager.instance().attach(context, this.mPosition)
    }

    fun canPlay() = PlayerManager.instance().isAvailable()

    fun pausePlayback() {
        PlayerManager.instance().pause()
    }

    fun suspendPlayback() {
        PlayerManager.instance().suspendPlayer()
    }

    // The context must be DFMainActivity, or the cast throws.
    fun selectItem() {
        (context as DFMainActivity).naFragment.onItemPlay(mPosition)
    }

    // Reloads the landscape image, replacing any frame placed by openPlayer or setContinueBitmap,
    // and restores the click overlay that onPlayStarted hid.
    fun resetItem() {
        mData!!.isStart = false
        showPlayButton(SHOW)
        na_latest_item_click.visibility = View.VISIBLE
        ImageLoader.load(context, mData!!.videoLandscape, R.drawable.placeholder_16to9_big, na_latest_item_thumb)
    }

    fun destroyPlayer() {
        PlayerManager.instance().destroy()
    }

    // Root and overlay clicks both route to selectItem. Other ids are ignored.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.na_latest_item_click, R.id.na_latest_item_root -> {
                selectItem()
            }
        }
    }

    // Does nothing unless the player is ready. For a started item, it stops the player and keeps
    // its current frame as the thumbnail. It falls back to the landscape image when no bitmap is
    // returned. The activity then starts with a shared-element transition from the player's shared
    // layout. Setting the jump flag afterwards makes the next onItemPlay take the startPlayback
    // path.
    private fun openPlayer() {
        if (PlayerManager.instance().isReady()) {
            if(mData!!.isStart) {
                PlayerManager.instance().stop()
                val bitmap = PlayerManager.instance().currentBitmap()
                if (bitmap == null) {
                    ImageLoader.load(context, mData?.videoLandscape, R.drawable.placeholder_16to9_big, na_latest_item_thumb)
                } else {
                    na_latest_item_thumb.setImageBitmap(bitmap)
                }
            }
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra("continue_playing", mData!!.isStart)
            intent.putExtra("na_latest", true)
            intent.putExtra("root_id", 101)
            intent.putExtra("main_id", CategoryCodeMapper.mainId(mData?.seriesPlaylistId))
            intent.putExtra("program_id", mData?.videoId)
            val activity = context as Activity
            val sharedElement1 = PlayerManager.instance().sharedLayout()
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement1 as View, context.resources.getString(R.string.transition))
            ContextCompat.startActivity(context as DFMainActivity, intent, options.toBundle())
            setJump2PageFlag(true)
            suspendPlayback()
        }
    }

    // A null bitmap clears the thumbnail.
    fun setContinueBitmap(bitmap: Bitmap?) {
        na_latest_item_thumb.setImageBitmap(bitmap)
    }

    fun setJump2PageFlag(jumping: Boolean) {
        PlayerManager.instance().setJumpFlag(jumping)
    }

    // Requires bound data with a non-empty videoId. The report is sent even when openPlayer
    // returns early because the player is not ready.
    fun onItemClick(position: Int) {
        if (mData != null && !TextUtils.isEmpty(mData?.videoId)) {
            openPlayer()
            // report here
            reportPlayEvent(position)
        }
    }

    // Sends the given position, the root code and type derived from the same constant used for
    // openPlayer's root_id extra, and the item's ids and titles. Nothing is sent when mData is
    // null.
    private fun reportPlayEvent(position: Int) {
        mData?.let {
            ReportManager.shared.reporter().reportPlay(
                    position,
                    CategoryCodeMapper.rootCode(101),
                    null,
                    it.seriesPlaylistId,
                    it.videoId,
                    CategoryTypeParser.rootType(101),
                    null,
                    it.seriesPlaylistTitle,
                    it.videoTitle)
        }
    }
}
