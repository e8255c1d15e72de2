/*
 * Draws the player's detail overlay, with title, episode, follow, star and share views, and turns
 * taps on them into calls on OnDetailControllerListener. The owner seeds the state with initFollow
 * and initStar, which don't notify the listener. After that, taps change the local state and the
 * views at once. Follow changes are reported straight away, while star changes pass through
 * DetailHandler on the main looper, so quick repeated taps produce a single report.
 */
package com.drabevel.module_epg.page.ellatia.player

import android.content.Context
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.auth.UserSession
import app.intent.NavigationRouter
import app.resids.DrawableIds
import com.drabevel.module_epg.R
import app.resids.ViewIds
import com.drabevel.common.widget.dialog.MessageDialog
import com.drabevel.module_epg.page.ellatia.player.widget.EllaTiaSelectEpisodeView

class DetailController  constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context,attrs)  {
    companion object {
        private const val TAG = "DetailController"
    }
    /**
     * Internal so that DetailHandler can read it when the delayed star report fires.
     */
    internal var listener: OnDetailControllerListener? = null
    /**
     * Local follow state, set by initFollow and by taps; toggleFollow branches on it.
     */
    private var followed = false
    /**
     * Internal so that DetailHandler reports the state as it is when the delayed message runs, not
     * as it was at tap time.
     */
    internal var starred = false
    /**
     * Built on the main looper, so delayed star reports run on the UI thread.
     */
    private val handler = DetailHandler(this@DetailController, Looper.getMainLooper())
    /**
     * These views and the ones below are all bound in initViews, which runs from the init block.
     */
    lateinit var mTvTitle: TextView
    lateinit var mTvEpisode: TextView
    lateinit var mIvFollow: ImageView
    lateinit var mTvFollow: TextView
    lateinit var mIvStar: ImageView
    lateinit var mTvStar: TextView
    lateinit var mIvShare: ImageView
    lateinit var mTvShare: TextView
    lateinit var mSelectEpisodeView: EllaTiaSelectEpisodeView

    /**
     * Shows or hides the title, the episode text and the star, follow and share controls together.
     * The follow text and the episode selector keep their visibility.
     */
    fun setContentHidden(hidden: Boolean) {
        val visibility = if (hidden) View.GONE else View.VISIBLE
        mIvStar.visibility = visibility
        mTvStar.visibility = visibility
        mIvFollow.visibility = visibility
        mIvShare.visibility = visibility
        mTvShare.visibility = visibility
        mTvTitle.visibility = visibility
        mTvEpisode.visibility = visibility
    }

    interface OnDetailControllerListener {
        fun onFollowChanged(followed: Boolean)
        fun onStarCommit(starred: Boolean)
        fun onShare()
    }

    fun setOnDetailControllerListener(listener: OnDetailControllerListener?) {
        Log.d(TAG, "setOnDetailControllerListener -- $listener")
        this@DetailController.listener = listener
    }

    init {
        initViews()
    }



    /**
     * Inflates with attachToRoot set to true, so rootView is this controller itself. It then wires
     * the star, follow and share icon taps.
     */
    private fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.ellatia_player_detail_controller_layout,
            this, true
        )
        mIvStar = rootView.findViewById(ViewIds.starIcon)
        mIvFollow = rootView.findViewById(ViewIds.followIcon)
        mTvFollow = rootView.findViewById(ViewIds.followText)
        mTvStar = rootView.findViewById(ViewIds.starText)

        this@DetailController.mTvShare = rootView.findViewById(ViewIds.shareText)
        this@DetailController.mIvShare = rootView.findViewById(ViewIds.shareIcon)
        mSelectEpisodeView = rootView.findViewById(ViewIds.selectEpisodeView)
        this@DetailController.mTvTitle = rootView.findViewById(ViewIds.titleText)
        this@DetailController.mTvEpisode = rootView.findViewById(ViewIds.episodeText)


        mIvStar.setOnClickListener {
            toggleStar()
        }
        mIvFollow.setOnClickListener {
            toggleFollow()
        }
        mIvShare.setOnClickListener {
            notifyShareClick()
        }
    }

    private fun notifyShareClick() {
        listener?.onShare()
    }


    /**
     * A user who is not logged in is sent to login and nothing changes. Following takes effect and
     * is reported at once. Unfollowing waits for the dialog and changes the state only on the
     * positive button.
     */
    private fun toggleFollow() {
        Log.d(TAG, "follow() $followed")
        if (!UserSession.isLoggedIn()) {
            NavigationRouter.openLoginOrSignUp()
            return
        }
        if (followed) {
            // Unfollowing asks for confirmation first
            val dialog = MessageDialog.Builder(context)
                .setTitle(context.resources.getString(R.string.unfollowConfirmTitle))
                .setNegativeText(context.resources.getString(R.string.cancel))
                .setPositiveText(context.resources.getString(R.string.confirm))
                .build()
            dialog.setButtonListener(object : MessageDialog.ButtonListener {
                // The dialog is dismissed here, as in onNegative.
                override fun onPositive() {
                    followed = false
                    showUnfollowed()
                    listener?.onFollowChanged(followed)
                    dialog.dismiss()
                }

                override fun onNegative() {
                    dialog.dismiss()
                }

            })
            dialog.show()
        } else {
            followed = true
            showFollowed()
            listener?.onFollowChanged(followed)
        }
    }

    private fun showUnfollowed() {
        mIvFollow.setImageResource(DrawableIds.unfollowedIcon)
        mTvFollow.text = resources.getString(R.string.unfollowed)
        mTvFollow.setTextColor(resources.getColor(R.color.colorNormal))
    }

    private fun showFollowed() {
        mIvFollow.setImageResource(DrawableIds.followedIcon)
        mTvFollow.text = resources.getString(R.string.followed)
        mTvFollow.setTextColor(resources.getColor(R.color.colorHighlight))
    }

    /**
     * The count exists only in mTvStar's text, where the star label stands for zero. For example,
     * text 5 while starred becomes 4 and unstarred. Text 1 while starred goes back to the label.
     * The label while not starred becomes 1.
     */
    private fun toggleStar() {
        Log.d(TAG, "star() $starred")
        val count: Int =
            if (mTvStar.text.toString() == resources.getString(R.string.star)) {
                0
            } else {
                mTvStar.text.toString().toInt()
            }
        if (starred) {
            starred = false
            showUnstarred()
            if (count - 1 == 0) {
                mTvStar.text = resources.getString(R.string.star)
            } else {
                mTvStar.text = (count - 1).toString()
            }
        } else {
            starred = true
            showStarred()
            mTvStar.text = (count + 1).toString()
        }
        // Report the star state one second after the last tap
        handler.removeMessages(1001)
        // Removing any queued 1001 message first means two taps within a second send a single
        // onStarCommit carrying the final state.
        val message = Message()
        message.what = 1001
        handler.sendMessageDelayed(message, 1000L)
    }

    /**
     * Sets the follow icon, text and state without calling the listener, so a known state can be
     * loaded without being reported back.
     */
    fun initFollow(followed : Boolean) {
        Log.d(TAG, "initFollow() $followed ")
        if (followed) {
            showFollowed()
        } else {
            showUnfollowed()
        }
        this.followed = followed
    }

    /**
     * A null or zero count shows the star label instead of a number, which matches how toggleStar
     * reads the label back as zero. The listener is not called.
     */
    fun initStar(starred: Boolean, star: Int?) {
        Log.d(TAG, "initStar() $starred $star")
        if (star == null || star == 0) {
            mTvStar.text = resources.getString(R.string.star)
        } else {
            mTvStar.text = star.toString()
        }
        if (starred) {
            showStarred()
        } else {
            showUnstarred()
        }
        this.starred = starred
    }


    private fun showStarred() {
        mIvStar.setImageResource(DrawableIds.starredIcon)
        mTvStar.setTextColor(resources.getColor(R.color.colorHighlight))
    }

    private fun showUnstarred() {
        mIvStar.setImageResource(DrawableIds.unstarredIcon)
        mTvStar.setTextColor(resources.getColor(R.color.colorNormal))
    }

}
