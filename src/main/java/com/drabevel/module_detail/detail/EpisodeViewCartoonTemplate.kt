/*
 * Draws one cell of a cartoon episode list using the same rules as the pop-up cell. The name goes
 * in tvTime, the background and colour show current, watched or unplayed, and a login or vip badge
 * goes in tvTitle. setEpisodeBean stores the bean and redraws through refreshView, which uses the
 * binding cast in afterInit and skips every view call while that binding is null. setItemWidth
 * lets a caller resize the cell once the binding exists.
 */
package com.drabevel.module_detail.detail

import app.detail.DetailLayoutIds

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import app.databinding.ConstraintTextBinding
import app.detail.viewmodel.DetailViewModel
import app.detail.BR
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R.color as R_color
import com.drabevel.phone.R.drawable as R_drawable
import app.res4.ColorIds
import app.resources.StringResIds
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.ScreenUtils
import com.drabevel.module_detail.bean.EpisodeBean

class EpisodeViewCartoonTemplate(context: Context, attrs : AttributeSet):
    BaseBindingView(context,attrs) {

    private var _episode:EpisodeBean? = null

    fun setEpisodeBean(episodeBean: EpisodeBean?) {
        _episode = episodeBean
        refreshView()
    }

    private var viewBinding: ConstraintTextBinding? = null

    private lateinit var mState: DetailViewModel

    /**
     * Reads the lateinit mState, so it must not be evaluated before setupViews has assigned it.
     */
    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(DetailLayoutIds.detailEpisodeTemplateCartoon, BindingVariableIds.viewModel, mState)

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as ConstraintTextBinding?
    }

    fun refreshView(){
        val episodeInfo = _episode
        val bindingView = viewBinding
        // A null episode returns without touching any view, so the previous content stays in
        // place.
        if (episodeInfo != null) {

            bindingView?.tvTime?.text = episodeInfo.name
            if (episodeInfo.isCurrent == true) {
                bindingView?.root?.setBackgroundResource(R_drawable.drawableCurrent)
                bindingView?.tvTime?.setTextColor(resources.getColor(ColorIds.textHighlight))
            } else {
                // Reached only when isCurrent is not true. A positive position picks the watched
                // background, and zero or less picks the default one.
                if (episodeInfo.position > 0) {
                    bindingView?.root?.setBackgroundResource(R_drawable.drawableWatched)
                } else {
                    bindingView?.root?.setBackgroundResource(R_drawable.drawableDefault)
                }
                bindingView?.tvTime?.setTextColor(resources.getColor(ColorIds.textNormal))
            }

            // badge for the access level the episode requires
            when (episodeInfo.playAuth?.watchLevel) {
                "login" -> {
                    bindingView?.tvTitle?.visibility = VISIBLE
                    bindingView?.tvTitle?.text = resources.getString(StringResIds.loginLabel)
                    bindingView?.tvTitle?.setTextColor(context.resources.getColor(ColorIds.textHighlight))
                    bindingView?.tvTitle?.setBackgroundResource(R_drawable.drawableLogin)
                }

                "vip" -> {
                    bindingView?.tvTitle?.visibility = VISIBLE
                    bindingView?.tvTitle?.text = resources.getString(StringResIds.vipLabel)
                    bindingView?.tvTitle?.setTextColor(context.resources.getColor(R_color.vip))
                    bindingView?.tvTitle?.setBackgroundResource(R_drawable.drawableVip)
                }

                else -> {
                    // Any other watchLevel, including a null playAuth, hides the badge but keeps
                    // its space.
                    bindingView?.tvTitle?.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * width is passed through ScreenUtils.dp2px before it is set on the root's layout params. If
     * the binding is still null, neither the width nor the centring of tvTime is applied.
     */
    fun setItemWidth(width:Float){
        viewBinding?.root?.layoutParams?.width = ScreenUtils.dp2px(context, width)
        viewBinding?.tvTime?.gravity = Gravity.CENTER
    }
}
