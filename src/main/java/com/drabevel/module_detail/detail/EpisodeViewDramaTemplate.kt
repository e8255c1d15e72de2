/*
 * Draws one cell of a drama episode list. It shows the short name, a background and text colour
 * taken from the episode's own flags plus a current flag from the caller, and a login or vip
 * badge. bindEpisode stores the bean, sets the name, then hands over to updateState. updateState
 * can also be called on its own to restyle the cell without rebinding. Both use the binding cast
 * in afterInit and leave the views untouched while it is null.
 */
package com.drabevel.module_detail.detail

import app.detail.DetailLayoutIds

import android.content.Context
import android.util.AttributeSet
import app.databinding.PanelBinding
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

class EpisodeViewDramaTemplate(context: Context, attrs : AttributeSet):
    BaseBindingView(context,attrs) {

    private var episode: EpisodeBean? = null
    private var viewBinding: PanelBinding? = null

    private lateinit var mState: DetailViewModel

    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(DetailLayoutIds.detailEpisodeTemplateDrama, BindingVariableIds.viewModel, mState)

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as PanelBinding?
    }

    /**
     * The subtitle is set even for a null bean, which clears the name. updateState then does
     * nothing for that null bean.
     */
    fun bindEpisode(episodeSet: EpisodeBean?, current: Boolean){
        episode = episodeSet
        viewBinding?.subtitleView?.text = episode?.shortName

        updateState(current)
    }

    fun updateState(current: Boolean){
        val episodeInfo = episode
        val bindingView = viewBinding
        if (episodeInfo != null) {
            // A bean whose isCurrent is true overrides the current argument. Otherwise, position 0
            // with current true gives the highlight background and highlight text. Position 30
            // with current true gives the watched background but still highlight text.
            if (episodeInfo.isCurrent == true) {
                bindingView?.rootLayout?.setBackgroundResource(R_drawable.drawableCurrent)
                bindingView?.subtitleView?.setTextColor(resources.getColor(ColorIds.textHighlight))
            } else{
                if (episodeInfo.position > 0) {
                    bindingView?.rootLayout?.setBackgroundResource(R_drawable.drawableWatched)
                } else {
                    if (current) {
                        bindingView?.rootLayout?.setBackgroundResource(R_drawable.drawableHighlight)
                    } else {
                        bindingView?.rootLayout?.setBackgroundResource(R_drawable.drawableDefault)
                    }
                }

                if(current){
                    bindingView?.subtitleView?.setTextColor(resources.getColor(ColorIds.textHighlight))
                }else {
                    bindingView?.subtitleView?.setTextColor(resources.getColor(ColorIds.textNormal))
                }
            }

            // badge for the access level the episode requires
            when (episodeInfo.playAuth?.watchLevel) {
                "login" -> {
                    bindingView?.titleView?.visibility = VISIBLE
                    bindingView?.titleView?.text = resources.getString(StringResIds.loginLabel)
                    bindingView?.titleView?.setTextColor(resources.getColor(ColorIds.textHighlight))
                    bindingView?.titleView?.setBackgroundResource(R_drawable.drawableLoginDrama)
                }

                "vip" -> {
                    bindingView?.titleView?.visibility = VISIBLE
                    bindingView?.titleView?.text = resources.getString(StringResIds.vipLabel)
                    bindingView?.titleView?.setTextColor(resources.getColor(R_color.vip))
                    bindingView?.titleView?.setBackgroundResource(R_drawable.drawableVipDrama)
                }

                else -> {
                    // GONE removes the badge's space, unlike the cartoon cells. This happens when
                    // the episode needs no login or vip level or has no playAuth.
                    bindingView?.titleView?.visibility = GONE
                }
            }
        }
    }
}
