/*
 * Renders one episode as a cell in the episode pop-up. It shows the episode name, a background and
 * text colour for a current, watched or unplayed episode, and an access badge. setEpisodeBean
 * stores the bean and calls refreshView, which reads that bean and the binding cast in afterInit.
 * Until afterInit has run, every view call in refreshView does nothing, so a bean set earlier only
 * appears on a later refreshView call. mState is lateinit and is assigned in setupViews, so that
 * must run before dataBindingConfig is read.
 */
package com.drabevel.module_detail.detail

import app.detail.DetailLayoutIds

import android.content.Context
import android.util.AttributeSet
import app.databinding.TitleBaseBinding
import app.detail.viewmodel.DetailViewModel
import app.detail.BR
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R.color as R_color
import com.drabevel.phone.R.drawable as R_drawable
import app.res4.ColorIds
import app.resources.StringResIds
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_detail.bean.EpisodeBean

class EpisodePopViewCartoonTemplate (context: Context, attrs : AttributeSet):
    BaseBindingView(context,attrs) {

    private var _episode:EpisodeBean? = null

    /**
     * Accepts null. With a null bean refreshView changes nothing, so the cell keeps whatever it
     * showed before.
     */
    fun setEpisodeBean(episodeBean: EpisodeBean?) {
        _episode = episodeBean
        refreshView()
    }

    private var viewBinding: TitleBaseBinding? = null

    private lateinit var mState: DetailViewModel

    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(DetailLayoutIds.detailEpisodePopTemplateCartoon, BindingVariableIds.viewModel, mState)

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as TitleBaseBinding?
    }

    /**
     * Safe to call before initBinding; every view access goes through the nullable viewBinding and
     * does nothing until it is set.
     */
    fun refreshView(){
        val episodeInfo = _episode
        val bindingView = viewBinding
        if (episodeInfo != null) {

            bindingView?.subtitleText?.text = episodeInfo.name
            // isCurrent is nullable, so only an explicit true takes this branch and null counts as
            // not current. A non-current bean with position 12 gets the watched background, and
            // one with position 0 gets the default background; both get normal text.
            if (episodeInfo.isCurrent == true) {
                bindingView?.rootLayout?.setBackgroundResource(R_drawable.drawableCurrent)
                bindingView?.subtitleText?.setTextColor(resources.getColor(ColorIds.textHighlight))
            } else {
                if (episodeInfo.position > 0) {
                    bindingView?.rootLayout?.setBackgroundResource(R_drawable.drawableWatched)
                } else {
                    bindingView?.rootLayout?.setBackgroundResource(R_drawable.drawableDefault)
                }
                bindingView?.subtitleText?.setTextColor(resources.getColor(ColorIds.textNormal))
            }

            // badge for the access level the episode requires
            when (episodeInfo.playAuth?.watchLevel) {
                "login" -> {
                    bindingView?.titleText?.visibility = VISIBLE
                    bindingView?.titleText?.text = resources.getString(StringResIds.loginLabel)
                    bindingView?.titleText?.setTextColor(context.resources.getColor(ColorIds.textHighlight))
                    bindingView?.titleText?.setBackgroundResource(R_drawable.drawableLogin)
                }

                "vip" -> {
                    bindingView?.titleText?.visibility = VISIBLE
                    bindingView?.titleText?.text = resources.getString(StringResIds.vipLabel)
                    bindingView?.titleText?.setTextColor(context.resources.getColor(R_color.vip))
                    bindingView?.titleText?.setBackgroundResource(R_drawable.drawableVip)
                }

                else -> {
                    // INVISIBLE keeps the badge's space in the layout. A null playAuth, or any
                    // level other than login or vip, also ends up here.
                    bindingView?.titleText?.visibility = INVISIBLE
                }
            }
        }
    }
}
