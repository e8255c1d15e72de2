/*
 * Lists the current video's playback quality options and switches the stream when one is picked.
 * setupViews fetches the activity-scoped DetailViewModel. afterInit then builds a vertical list
 * and fills it from the play model's url options, and setCurrentRate later marks the option that
 * matches a given standard height. A tap on an unselected option normally goes to selectRate,
 * which writes the new url, position and autoplay flag into the view model, reports statistics and
 * stores the raw height as a preference. A non-VIP tap on a 720 or 1080 option opens the login or
 * sign-up screen instead.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.detail.BR
import app.detail.BR as BindingVariableIds
import app.databinding.ContainerBinding
import app.detail.adapter.UrlOptionAdapter
import app.detail.viewmodel.DetailViewModel
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.PlayCountManager
import app.util2.PrefStore
import app.pip.ResolutionUtils
import app.intent.NavigationRouter
import app.account.AccountManager
import com.drabevel.common.bean.UrlOption

class RateSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView(context, attrs) {
    private var mBinding: ContainerBinding? = null

    private lateinit var mState: DetailViewModel

    private lateinit var mAdapter: UrlOptionAdapter
    /**
     * The adapter gets a copy of this list but the same UrlOption objects, so isSelected flags
     * changed in setCurrentRate show up once the adapter is notified.
     */
    private var rateOptions: List<UrlOption>? = null

    private var dismissListener: OnDismissListener? = null

    interface OnDismissListener {
        fun onDismiss()
    }

    private fun setupRecyclerView() {
        mAdapter = UrlOptionAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.layoutManager = layoutManager
        mBinding?.recyclerView?.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<UrlOption> {
            override fun onItemClick(i: Int, variable: UrlOption, viewType: Int) {
                if (variable != null && variable.isSelected) return

                if (variable != null) {
                    // An option whose mapped height is -1 is selected whether or not the user is
                    // logged in, because the first and last branches both select it. So the only
                    // tap that is diverted is a non-VIP tap on 720 or 1080.
                    val value = ResolutionUtils.mapToStandardHeight(variable.height)
                    // 720p and 1080p are only selectable for VIP users, others are sent to login
                    if(AccountManager.isLoggedIn() && value==-1) {
                        selectRate(variable)
                    } else if(value==1080 || value==720){
                        if(AccountManager.isVip()){
                            selectRate(variable)
                        } else {
                            NavigationRouter.openLoginOrSignUp("watchingBehavior", context = context)
                        }
                    } else {
                        selectRate(variable)
                    }
                }
            }
        })
    }

    /**
     * playUrl is written even for a null option, while all other updates need a non-null one; the
     * dismiss listener is notified in both cases.
     */
    private fun selectRate(variable: UrlOption?) {
        mState.playUrl.value = variable?.url
        var selectedHeight = 0
        if (variable != null) {
            selectedHeight = variable.height
            PlayCountManager.onSwitchVideo(mState.positionMs.value ?: 0)
            // likeCount gets the mapped standard height, while the preference below keeps the raw
            // height. If an option's raw height maps to 1080, likeCount becomes 1080 but
            // rate_of_user stores the raw value.
            val bitRate = ResolutionUtils.mapToStandardHeight(selectedHeight)
            mState.likeCount.value =bitRate
            mState.autoPlay.value = true
            // Copies the current playback position into durationMs; it is null when no position is
            // known yet.
            mState.durationMs.value=(mState.positionMs.value)
            PrefStore.putInt("rate_of_user", selectedHeight)
            PlayCountManager.reportImpression()
        }
        dismissListener?.onDismiss()
    }

    /**
     * Compares each option's mapped height with the given one. With 720, every option that maps to
     * 720 is selected and the rest are cleared, and a null height clears them all. The adapter is
     * redrawn even when there are no options.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentRate(height: Int?) {
        if(rateOptions!=null) {
            for (urlOption in rateOptions!!) {
                val bitRate = ResolutionUtils.mapToStandardHeight(urlOption.height)
                if (height!=null && bitRate == height) {
                    urlOption.isSelected = true
                } else {
                    urlOption.isSelected = false
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(DetailLayoutIds.detailLayoutVodRate, BindingVariableIds.viewModel, mState)
            .addExtraBinding(BindingVariableIds.mediaListener, DismissInvoker())
    }

    override fun setupViews() {
        mState = getActivityViewModel(
            DetailViewModel::class.java
        )
    }

    /**
     * mAdapter exists only from here on, so calling setCurrentRate before afterInit throws.
     */
    override fun afterInit() {
        mBinding = binding as ContainerBinding?
        setupRecyclerView()
        // The options are read once, when the view is created; later changes to the play model's url
        // options do not reach this list.
        rateOptions = mState.playModel.urlOptionsLiveData.value
        mAdapter.submitList(rateOptions?.toMutableList())
    }

    fun setOnDisMissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Called through the layout's mediaListener binding; the null check makes it a no-op until a
     * listener is set.
     */
    inner class DismissInvoker {
        fun dismiss() {
            if(dismissListener!=null)
                dismissListener?.onDismiss()
        }
    }
}
