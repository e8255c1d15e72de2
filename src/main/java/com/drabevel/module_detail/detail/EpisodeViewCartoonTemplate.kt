package com.drabevel.module_detail.detail

import app.detail.DetailLayoutIds

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import app.databinding.ConstraintTextBinding
import app.detail.viewmodel.DetailViewModel
import app.detail.BR
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R.color as ColorRes
import com.drabevel.phone.R.drawable as DrawableRes
import app.res4.IntegerIds
import app.resources.StringResIds
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.ScreenUtils
import com.drabevel.module_detail.bean.EpisodeBean

/**
 * Same cell logic as the popup template, but with timeView for the name and titleView for the
 * badge, plus an adjustable width.
 */
class EpisodeViewCartoonTemplate(context: Context, attrs : AttributeSet):
    BaseBindingView<ConstraintTextBinding>(context,attrs) {

    private var _episode:EpisodeBean? = null

    fun setEpisodeBean(episodeBean: EpisodeBean?) {
        _episode = episodeBean
        refreshView()
    }

    private var viewBinding: ConstraintTextBinding? = null

    private lateinit var mState: DetailViewModel

    /**
     * Uses mState, so initViewModel must already have run or the lateinit property throws.
     */
    override fun getDataBindingConfig(): BindingConfig
    = BindingConfig(layoutId = DetailLayoutIds.detailEpisodeTemplateCartoon, BindingVariableIds.viewModel, mState)

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun initBinding() {
        viewBinding = binding as ConstraintTextBinding?
    }

    /**
     * Does nothing while the episode is null, so clearing it leaves the old content on screen.
     */
    fun refreshView(){
        val episodeInfo = _episode
        val bindingView = viewBinding
        if (episodeInfo != null) {

            bindingView?.timeView?.text = episodeInfo.name
            // A null isCurrent is treated as false.
            if (episodeInfo.isCurrent == true) {
                bindingView?.rootLayout?.setBackgroundResource(DrawableRes.drawableCurrent)
                bindingView?.timeView?.setTextColor(resources.getColor(IntegerIds.textHighlight))
            } else {
                if (episodeInfo.position > 0) {
                    bindingView?.rootLayout?.setBackgroundResource(DrawableRes.drawableWatched)
                } else {
                    bindingView?.rootLayout?.setBackgroundResource(DrawableRes.drawableDefault)
                }
                bindingView?.timeView?.setTextColor(resources.getColor(IntegerIds.textNormal))
            }

            // badge for the access level the episode requires
            when (episodeInfo.playAuth?.watchLevel) {
                "login" -> {
                    bindingView?.titleView?.visibility = VISIBLE
                    bindingView?.titleView?.text = resources.getString(StringResIds.loginLabel)
                    bindingView?.titleView?.setTextColor(context.resources.getColor(IntegerIds.textHighlight))
                    bindingView?.titleView?.setBackgroundResource(DrawableRes.drawableLogin)
                }

                "vip" -> {
                    bindingView?.titleView?.visibility = VISIBLE
                    bindingView?.titleView?.text = resources.getString(StringResIds.vipLabel)
                    bindingView?.titleView?.setTextColor(context.resources.getColor(ColorRes.vip))
                    bindingView?.titleView?.setBackgroundResource(DrawableRes.drawableVip)
                }

                else -> {
                    // Keeps the badge's space so neighbouring cells line up.
                    bindingView?.titleView?.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * Width is in dp and converted to pixels. The layout params are changed in place without
     * requestLayout, so the new width is only applied on the next layout pass. Has no effect
     * before initBinding or when the root has no layout params yet.
     */
    fun setItemWidth(width:Float){
        viewBinding?.rootLayout?.layoutParams?.width = ScreenUtils.dp2px(context, width)
        viewBinding?.timeView?.gravity = Gravity.CENTER
    }
}
