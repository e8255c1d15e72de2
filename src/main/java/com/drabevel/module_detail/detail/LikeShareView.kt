/*
 * A custom view that shows the like, follow and share controls of a detail screen and keeps them
 * in step with a DetailViewModel. After init, changes to episodeCode or languageCode clear the
 * ready flags and, 500 ms later, fetch fresh like or follow state. The likeFlag, likeCount and
 * followState values restyle the icons and count texts and are copied into mSharedViewModel.
 * ClickHandler is bound into the layout as the listener. It checks login, the ready flags and the
 * non-null identifiers before calling the like or follow model. Because mState is lateinit,
 * reading dataBindingConfig before setupViews assigns it would throw.
 */
package com.drabevel.module_detail.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.auth.UserSession
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.phone.R as CommonR
import com.drabevel.common.widget.dialog.MessageDialog
import app.detail.BR
import com.drabevel.phone.R
import app.databinding.AbstractLikeShareBinding
import app.intent.NavigationRouter
import app.detail.viewmodel.DetailViewModel

class LikeShareView(context: Context, attrs: AttributeSet) : BaseBindingView(context, attrs) {

    private lateinit var mState: DetailViewModel
    /**
     * Stays null until afterInit casts the base binding. Every UI write uses safe calls, so a view
     * update that arrives before then is dropped silently.
     */
    private var viewBinding: AbstractLikeShareBinding? = null


    // 初始化 ViewModel
    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        super.afterInit()
        // An `as` cast to a nullable type lets null through but throws ClassCastException if
        // binding is some other type.
        viewBinding = binding as AbstractLikeShareBinding?

        observeFollowAndLike()
        observeShareState()
    }

    private fun observeFollowAndLike() {
        // An episode change re-fetches only the like state, while a language change re-fetches
        // follow, share image and like.
        mState.episodeCode.observe(mActivity) {
            resetLikeState(it)
        }

        mState.languageCode.observe(mActivity) {
            resetFollowState(it)
        }

        // retryCount is what fills the likeCount text, through setFollowCount.
        mState.retryCount.observe(mActivity) {
            setFollowCount(it)
        }
    }

    /**
     * Clearing both ready flags makes onLikeClick and onFollowClick ignore taps until the delayed
     * refresh runs.
     */
    private fun resetFollowState(code: String?){
        // Reset like state to default when code changes
        mState.likeModel.likeStatus.value = false

        mState.followModel.followResult.value = false
        // Pending callbacks are never removed. If several code changes land within 500 ms, each
        // one posts its own refresh, so the fetches can repeat.
        postDelayed({
            refreshFollowAndShare()
            refreshLikeState()
        }, 500)

    }

    private fun resetLikeState(code: String?) {
        // Reset like state to default when code changes
        mState.likeModel.likeStatus.value = false

        // Need to fetch from server if code changes
        postDelayed({
            refreshLikeState()
        }, 500)
    }

    private fun refreshFollowAndShare() {
        getFollowState()
        // seriesDetail may still be null here; it is passed through as it is.
        mState.shareModel.loadShareImage(context, mState.seriesDetail.value)
    }

    private fun refreshLikeState() {
        getLikeState()
    }


    fun getFollowState() {
        // The elvis return skips the fetch entirely while languageCode is null.
        mState.followModel.fetchFollowState(
            mState.languageCode.value ?: return
        )
    }

    /**
     * For example, 3 shows "3", while 0 or any negative count shows the zeroFollowCount string.
     */
    private fun setFollowCount(followCount: Int) {
        if (followCount > 0) {
            viewBinding?.likeCount?.text = followCount.toString()
        }else{
            viewBinding?.likeCount?.text = resources.getString(R.string.zeroFollowCount)

        }


    }

    private fun observeShareState() {

        mState.likeModel.likeFlag.observe(mActivity) {
            updateLikeStyle(it)
        }

        mState.likeModel.likeCount.observe(mActivity) {
            setLikeCount(it)
        }

        mState.followModel.followState.observe(mActivity) {
            updateFollowStyle(it)
        }
    }

    private fun updateLikeStyle(status: Boolean) {
        // The flag is mirrored into the shared ViewModel before styling, so other screens see it
        // even when viewBinding is null.
        mSharedViewModel.likedState.value = status
        if (status) {
            viewBinding?.commentIcon?.setBackgroundResource(R.drawable.likeActive)
            viewBinding?.commentCount?.setTextColor(resources.getColor(CommonR.color.globalGreen))
        } else {
            viewBinding?.commentIcon?.setBackgroundResource(R.drawable.likeInactive)
            viewBinding?.commentCount?.setTextColor(resources.getColor(R.color.colorInactive))
        }
    }

    /**
     * The count is copied into mSharedViewModel before any binding check, the same way
     * updateLikeStyle copies the flag. For example, 12 shows "12" and 0 shows zeroLikeCount.
     */
    private fun setLikeCount(likeCount: Int) {

        mSharedViewModel.likeCount.value = likeCount

        if (likeCount > 0) {
            viewBinding?.commentCount?.text = likeCount.toString()
        }else{
            viewBinding?.commentCount?.text = resources.getString(R.string.zeroLikeCount)
        }

    }

    /**
     * Any followState emission ends the loading state that onFollowClick started. It hides
     * progressBar and shows shareCount again before restyling.
     */
    private fun updateFollowStyle(followState: Boolean) {
        viewBinding?.shareCount?.visibility = View.VISIBLE
        viewBinding?.progressBar?.visibility = View.GONE
        // Sync state to shared ViewModel

        mSharedViewModel.followedState.value = followState


        if (followState) {
            viewBinding?.shareIcon?.setBackgroundResource(R.drawable.followActive)
            viewBinding?.shareCount?.setTextColor(resources.getColor(CommonR.color.globalGreen))
            viewBinding?.shareCount?.text = resources.getString(R.string.followedText)
        } else {
            viewBinding?.shareIcon?.setBackgroundResource(R.drawable.followInactive)
            viewBinding?.shareCount?.setTextColor(resources.getColor(R.color.colorInactive))
            viewBinding?.shareCount?.text = resources.getString(R.string.unfollowText)
        }
    }

    /**
     * This exposes the follow touch area so a host can attach to it. It is null before initView
     * sets viewBinding.
     */
    val followBtn: View?
        get() = viewBinding?.shareArea


    /**
     * Only the widgets are reset here. The ViewModel and mSharedViewModel keep their values, so
     * the next likeFlag, likeCount or followState emission redraws over this.
     */
    fun resetButtons() {
        viewBinding?.commentIcon?.setBackgroundResource(R.drawable.likeInactive)
        viewBinding?.commentCount?.setTextColor(resources.getColor(R.color.colorInactive))
        viewBinding?.commentCount?.text = resources.getString(R.string.zeroLikeCount)


        viewBinding?.shareIcon?.setBackgroundResource(R.drawable.followInactive)
        viewBinding?.shareCount?.setTextColor(resources.getColor(R.color.colorInactive))
        viewBinding?.shareCount?.text = resources.getString(R.string.unfollowText)
    }

    /**
     * Each read builds a new ClickHandler and binds it as BR.listener, next to mState as
     * BR.viewModel.
     */
    override val dataBindingConfig: BindingConfig
        get() {

        return BindingConfig(R.layout.detail_layout_view_like_share, BR.viewModel, mState)
            .addExtraBinding(BR.listener, ClickHandler())
    }

    /**
     * An inner class, so it reads this view's mState, viewBinding and context directly.
     */
    inner class ClickHandler {

        /**
         * The checks run in order: login, the followResult ready flag, then the three identifiers.
         * Only after all of them pass does the handler either confirm and remove an existing
         * follow or add one at once.
         */
        fun onFollowClick() {

            if (!UserSession.isLoggedIn()){
                NavigationRouter.startLogin()
                return
            }

            // followResult is false after resetFollowState, so taps during a language switch are
            // ignored.
            if (mState.followModel.followResult.value != true) {
                return
            }

            if (mState.videoUrl.value == null) {
                return
            }
            if (mState.languageCode.value == null) {
                return
            }
            if (mState.episodeCode.value == null) {
                return
            }

            // The `!!` reads further down rely on the null checks just above, which read the same
            // LiveData values.
            if (mState.followModel.followState.value == true) {
                val dialog = MessageDialog.Builder(context)
                    .setTitle(context.resources.getString(R.string.dialogTitle))
                    .setNegativeText(context.resources.getString(R.string.cancelText))
                    .setPositiveText(context.resources.getString(R.string.confirmText))
                    .build()
                dialog.setButtonListener(object : MessageDialog.ButtonListener {
                    override fun onPositive() {
                        // The progress bar stays visible until followState emits and
                        // updateFollowStyle swaps it back.
                        viewBinding?.shareCount?.visibility = View.GONE
                        viewBinding?.progressBar?.visibility = View.VISIBLE
                        // Unlike addFollow, removal is not given episodeCode.
                        mState.followModel.removeFollow(
                            mState.videoUrl.value!!,
                            mState.summary.value,
                            mState.languageCode.value!!,
                            mState.coverImageUrl.value,
                            mState.seriesDetail.value?.mSeries?.mName
                        )
                    }

                    override fun onNegative() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else {
                viewBinding?.shareCount?.visibility = View.GONE
                viewBinding?.progressBar?.visibility = View.VISIBLE
                mState.followModel.addFollow(
                    mState.videoUrl.value!!,
                    mState.summary.value,
                    mState.languageCode.value!!,
                    mState.episodeCode.value!!,
                    mState.coverImageUrl.value,
                    mState.seriesDetail.value?.mSeries?.mName
                )
            }
        }

        /**
         * Marks isAutoRefresh true on the shared DetailViewModel.
         */
        fun onDialogDismissed() {
            mState.isAutoRefresh.value = true
        }

        /**
         * Gated on likeStatus, which resetLikeState and resetFollowState clear. The current
         * likeFlag then picks between removeLike and addLike.
         */
        fun onLikeClick() {

            if (mState.likeModel.likeStatus.value != true) {
                return
            }

            if (mState.videoUrl.value == null) {
                return
            }

            if (mState.languageCode.value == null) {
                return
            }
            if (mState.episodeCode.value == null) {
                return
            }



            if (mState.likeModel.likeFlag.value == true) {
                mState.likeModel.removeLike(
                    mState.videoUrl.value!!,
                    mState.summary.value,
                    mState.languageCode.value!!,
                    mState.episodeCode.value!!,
                    mState.coverImageUrl.value,
                    mState.seriesDetail.value?.mSeries?.mName,
                    mState.subtitleUrl.value
                )
            } else {


                mState.likeModel.addLike(
                    mState.videoUrl.value!!,
                    mState.summary.value,
                    mState.languageCode.value!!,
                    mState.episodeCode.value!!,
                    mState.coverImageUrl.value,
                    mState.seriesDetail.value?.mSeries?.mName,
                    mState.subtitleUrl.value
                )
            }
        }

        /**
         * Unlike the like and follow paths, every value is passed as it is, including nulls, with
         * no login or readiness check.
         */
        fun onShareClick() {

            mState.shareModel.shareProgram(
                context,
                mState.seriesTitle.value,
                mState.videoUrl.value,
                mState.summary.value,
                mState.episodeCode.value,
                mState.seriesDetail.value,
                mState.subtitleUrl.value
            )
        }
    }

    fun getLikeState() {

        // The query is skipped when episodeCode, videoUrl or languageCode is still null. It is
        // retried on the next episodeCode or languageCode change.
        mState.episodeCode.value?.let { code ->
            if (mState.videoUrl.value == null) {
                return
            }

            if (mState.languageCode.value == null) {
                return
            }




            // code is the episodeCode captured by let above, so the value used here is the one
            // that passed the null check.
            mState.likeModel.getLikeState(
                mState.videoUrl.value!!,
                mState.languageCode.value!!,
                code
            )
        }

    }

    companion object
}
