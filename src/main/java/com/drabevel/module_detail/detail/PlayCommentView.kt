/*
 * A bottom panel that hosts a comment page view and a comment input view, and slides in and out by
 * animating translationY. Setup is deferred. configure() stores the media and user values and arms
 * pendingInit, and tryInit() does the one-time wiring only once the panel is visible, the input
 * view has been supplied and parameters are pending. When the page finishes loading, the panel
 * hides the spinner, asks the page to list comments and loads the user's avatar. Page errors show
 * the error view and close button, and comment counts reach the outside listener only while the
 * panel is visible.
 */
package com.drabevel.module_detail.detail

import com.drabevel.phone.R.drawable as R_drawable
import com.drabevel.phone.R.layout as R_layout
import com.drabevel.phone.R.id as ViewIds
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.UserSession
import app.network.ucenter.UserCenterApi
import app.statistics.ClickTracker
import app.util2.ImageLoader
import app.util2.LogUtils
import app.util2.ScreenUtils
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.lib_ucenter.bean.UserInfoBean

class PlayCommentView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    CommentShowView.CmntCountCallback {

    /**
     * Used both as the log tag and as the request tag passed to getUserInfo.
     */
    private val TAG = PlayCommentView::class.java.simpleName
    private var showView: CommentShowView? = null
    private var editorView: CommentInputView? = null
    private var avatarView: ImageView? = null
    private var commentButton: TextView? = null
    private var contentContainer: LinearLayout? = null
    private var loadingView: ProgressBar? = null
    private var closeButton: ImageView? = null
    private var errorView:View? = null

    private var mediaId: String? = null
    private var userId: String? = null
    private var userToken: String? = null
    /**
     * Set by every configure() call and cleared after tryInit() wires the views, so a second
     * configure() runs the whole wiring again.
     */
    private var pendingInit = false
    /**
     * Flips at the start of a slide animation, not when it ends.
     */
    private var visible = false
    private var translationAnimator: ObjectAnimator? = null
    private var commentCountListener: CommentCountListener? = null

    /**
     * Stays false until the page first reports it has finished; loadUserInfo() does nothing before
     * that.
     */
    private var pageLoaded = false
    /**
     * Set by the page error callback and consumed by the next pageFinished.
     */
    private var errorShown = false

    init {
        inflate(context, R_layout.comment_play_view, this)
        showView = findViewById(ViewIds.comment_show_view)
        avatarView = findViewById(ViewIds.comment_avatar)
        commentButton = findViewById(ViewIds.comment_input_entry)
        contentContainer = findViewById(ViewIds.comment_content)
        loadingView = findViewById(ViewIds.comment_loading)
        closeButton = findViewById(ViewIds.comment_close)
        errorView = findViewById(ViewIds.comment_error)
        closeButton?.setOnClickListener { onCloseClicked(it) }
        // On Android, setting even a null click listener makes the view clickable, so taps on the
        // panel are consumed instead of reaching views beneath it.
        setOnClickListener(null)
    }

    private fun onCloseClicked(view: View) {
        hide()
    }


    fun show() {
        // Repeated show() calls while already shown are ignored.
        if (visible) return
        visibility = View.VISIBLE
        // If an animation is still running, the view is only made visible and visible stays false,
        // so a later show() can try again.
        if (translationAnimator != null && translationAnimator!!.isRunning) return
        // Slide in from the bottom edge
        translationAnimator = ObjectAnimator.ofFloat(
            this,
            "translationY",
            this.height.toFloat(),
            0f
        )
        // Starts from the current height, e.g. 800 px down to 0 over 200 ms.
        translationAnimator?.duration = 200
        translationAnimator?.start()

        visible = true

        // Runs the deferred wiring here if configure() was called while the panel was hidden.
        tryInit()

        // Re-registers for count updates because hide() removes this listener.
        showView?.setOnCommentCountUpdateListener(this)
    }

    /**
     * Counts that arrive while hidden are dropped, not queued.
     */
    override fun refreshCount(count: Int) {
        if (visible) {
            commentCountListener?.onCommentCountUpdate(count)
        }
    }

    /**
     * Called once per tryInit() pass, after bindEditor() and before setupShowView().
     */
    private fun bindEvents() {
        commentButton?.setOnClickListener { view: View -> this.onCommentButtonClicked(view) }

        ClickTracker.trackView(commentButton)


        showView?.setOnWebPageFinishListener(object : CommentShowView.PageCallback {
            override fun pageFinished() {
                contentContainer?.visibility = View.VISIBLE
                pageLoaded = true
                // Asks the page to list comments as soon as it is ready.
                showView!!.refreshComment("{event:'init'}")
                // Relies on pageLoaded being set just above; otherwise the avatar load would
                // return early.
                this@PlayCommentView.loadUserInfo()
                loadingView?.visibility = View.GONE
               // The load that reported an error keeps the close button and error view on screen;
               // the next load that finishes clears them.
               if (!errorShown){
                   closeButton?.visibility = View.GONE
                   errorView?.visibility = View.GONE
               } else {
                   errorShown = false
               }
            }
        })

        showView?.setOnModalShowListener(object : CommentShowView.EventCallback {
            override fun onEventCallback(show: Boolean) {
                // The resize and container toggle run 50 ms later through the view's message
                // queue, using the panel height at that moment.
                this@PlayCommentView.postDelayed({
                    // With a modal open, the page view takes the full panel height and the input
                    // row is hidden; otherwise 60 dp is left for the row.
                    this@PlayCommentView.resizeShowView(show)
                    if (show) {
                        contentContainer?.visibility = View.GONE
                    } else {
                        contentContainer?.visibility = View.VISIBLE
                    }
                }, 50)
            }
        })

        showView?.setOnWebPageErrorListener(object : CommentShowView.WebCallback {
            override fun onError() {
                // The flag makes the next pageFinished keep these views on screen once, then
                // reset.
                errorShown = true
                closeButton?.visibility = View.VISIBLE
                errorView?.visibility = View.VISIBLE
            }
        })
    }

    private fun onCommentButtonClicked(view: View) {
        // The click listener is only set in bindEvents(), which runs only when showView is
        // non-null.
        showView!!.showEditorPage()
    }


    private fun bindEditor() {
        // Links the two views both ways so each can reach the other.
        showView?.setEditorView(editorView)
        editorView?.setShowView(showView)
    }


    interface HideListener

    fun hide() {
        // Ignored while any slide is running, including show()'s slide-in.
        if (translationAnimator != null && translationAnimator!!.isRunning) return
        // Acts only when the panel is fully slid in; visibility stays VISIBLE and the panel just
        // moves below its bottom edge.
        if (this.translationY == 0f) {
            // Slide out below the bottom edge
            translationAnimator = ObjectAnimator.ofFloat(
                this,
                "translationY",
                0f,
                this.height.toFloat()
            )
            translationAnimator?.duration = 200
            translationAnimator?.start()
            visible = false
            // Stops refreshCount() calls from the page until the next show().
            showView?.setOnCommentCountUpdateListener(null)
        }
    }

    /** The comment page lists the episode's comments again, as after its init. */
    fun refreshComments() {
        showView?.refreshComment("{event:'init'}")
    }

    /**
     * Same as refreshComments().
     */
    fun reload() = refreshComments()

    /**
     * Does not trigger tryInit() itself, so wiring waits for the next show() or a configure() call
     * made while visible.
     */
    fun setCommentInputView(editorView: CommentInputView?) {
        this.editorView = editorView
    }

    interface CommentCountListener {
        fun onCommentCountUpdate(commentCount: Int)
    }

    fun setOnCommentCountUpdateListener(onCommentCountUpdateListener: CommentCountListener) {
        this.commentCountListener = onCommentCountUpdateListener
    }

    fun setOnHideListener(onHideListener: HideListener) {

    }

    fun clearEditor() {
        if (editorView != null) {
            editorView!!.hideView()
        }
    }

    /**
     * Passes the same media, user, token and "light" values to both the page view and the input
     * view.
     */
    private fun setupShowView() {
        showView?.let {
            it.setOnCommentViewHideListener(object : CommentShowView.HideCallback {
                override fun onHide() {
                    this@PlayCommentView.hide()
                }
            })
            it.setInitParams(mediaId, userId, userToken, "light")

            it.setOnCommentCountUpdateListener(this)

            // tryInit() has already checked editorView for null, so the !! holds here.
            editorView!!.setInitParams(mediaId, userId, userToken, "light")
        }
    }

    private fun showAvatarPlaceholder() {
        avatarView?.setImageResource(R_drawable.avatarPlaceholder)
    }

    /**
     * When the panel is already visible, setup runs at once; otherwise it waits for the next
     * show().
     */
    fun configure(mediaId: String?, userId: String?, userToken: String?) {
        this@PlayCommentView.mediaId = mediaId
        this@PlayCommentView.userId = userId
        this@PlayCommentView.userToken = userToken

        pendingInit = true
        if (visible) tryInit()
    }


    // Runs the pending setup once both views exist and parameters were configured
    private fun tryInit() {
        if (showView != null && editorView != null && pendingInit) {
            showView!!.requestLogin()
            editorView!!.initialize()
            bindEditor()
            bindEvents()
            setupShowView()
            // Cleared so later show() calls skip the wiring until configure() arms it again.
            pendingInit = false
        }
    }


    private fun resizeShowView(show: Boolean) {
        // For example, a panel 800 px high with 60 dp at density 2 (120 px) gives a page view 680
        // px high.
        val maxHeight = height.toFloat()
        val extra = if (show) {
            0f
        } else {
            ScreenUtils.dp2px(context, 60f).toFloat()
        }
        val height = (maxHeight - extra).toInt()
        val params = showView!!.layoutParams
        params.height = height
        showView!!.layoutParams = params
    }

    /**
     * Shows the placeholder first, then replaces it with the remote avatar when a logged-in user's
     * info arrives.
     */
    private fun loadUserInfo() {
        if (!pageLoaded) {
            return
        }
        if (!UserSession.isLoggedIn()) {
            avatarView?.setImageResource(R_drawable.avatarPlaceholder)
        } else {
            showAvatarPlaceholder()
            UserCenterApi.getUserInfo(object : HXDataCallback<UserInfoBean> {
                override fun onSuccess(result: UserInfoBean?) {
                    LogUtils.logDebug(TAG, "getUserInfo onSuccess")
                    // A null result leaves the placeholder in place.
                    if (result == null) {
                        LogUtils.logError(TAG, "getUserInfo result is null")
                        return
                    }
                    // The placeholder resource is passed again for use while or if the image does
                    // not load.
                    ImageLoader.postLoadImage(
                        result.avatar,
                        R_drawable.avatarPlaceholder,
                        avatarView
                    )
                }

                override fun onFailed(errorResponse: ErrorResponse) {
                    LogUtils.logError(TAG, "getUserInfo onFailed")
                }
            }, TAG)
        }
    }

}
