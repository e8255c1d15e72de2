/*
 * A frame that inflates the pause-ad layout into itself when created and exposes that layout's
 * container as adPauseView, for other code to fill or show.
 */
package com.drabevel.module_epg.page.ellatia.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.drabevel.module_epg.R
import app.resids.ViewIds

class CusPauseAdView constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context,attrs)   {
    lateinit var adPauseView: RelativeLayout

    init {
        initView()
    }

    private fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.ellatia_player_ad_pause_layout, this, true)
        adPauseView = rootView.findViewById(ViewIds.adPauseContainer)
    }

}
