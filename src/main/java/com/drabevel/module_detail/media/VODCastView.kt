/*
 * A cast control view bound to the activity's DetailViewModel through data binding, with a checker
 * object exposed to the layout as its listener. setupViews() fetches the view model before the
 * binding config is read. afterInit() then sets the device name title and moves the badge text's
 * bottom margin whenever isPlaying changes.
 */
package com.drabevel.module_detail.media

import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R.layout as R_layout
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.databinding.CastBaseBinding
import app.detail.viewmodel.DetailViewModel
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.ScreenUtils
import com.drabevel.lib_cast.HXCast

class VODCastView(context: Context, attrs: AttributeSet?) : BaseBindingView(context, attrs){

    private lateinit var state: DetailViewModel
    private var viewBinding:CastBaseBinding? = null
    /**
     * state must already be set by initViewModel() before the viewBinding config is built, or the
     * lateinit access throws.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(R_layout.detail_layout_cast_view,BindingVariableIds.viewModel,state)
            .addExtraBinding(BindingVariableIds.listener,CastUnavailableChecker())
    }

    /**
     * The checker ends the cast session and hides the whole view unless the model reports
     * buffering.
     */
    inner class CastUnavailableChecker{
        fun hideIfNotConnected(){
            // A null value counts as not buffering, so it also ends the session.
            if (state.isBuffering.value != true){
                HXCast.getInstance().endSession()
                this@VODCastView.visibility = View.GONE
            }
        }
    }

    override fun setupViews() {
        state = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as CastBaseBinding?
        val params = viewBinding?.badgeText?.layoutParams as ViewGroup.MarginLayoutParams
        // Observed with the activity's lifecycle; true sets a 120 dp bottom margin and false sets
        // 50 dp, changing the layout params object in place.
        state.isPlaying.observe(mActivity) { landscape ->
            val context = context
            val bottomPx = if (landscape) {
                ScreenUtils.dp2px(context, 120f)
            } else {
                ScreenUtils.dp2px(context, 50f)
            }
            params.apply {
                bottomMargin = bottomPx
            }
        }
        viewBinding?.titleText?.text = HXCast.getInstance().deviceNameOrEmpty
    }


}
