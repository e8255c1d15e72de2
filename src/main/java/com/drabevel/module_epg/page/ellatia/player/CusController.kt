/*
 * A player control bar that inflates its layout into itself when constructed. It exposes the
 * play/pause icon, the seek bar and the progress text as public views for other code to drive, and
 * attaches no listeners of its own.
 */
package com.drabevel.module_epg.page.ellatia.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.drabevel.module_epg.R
import app.resids.ViewIds

class CusController  constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context,attrs)   {
    lateinit var mPlayOrPause: ImageView
    lateinit var mSeek: SeekBar
    lateinit var mTvProgress: TextView

    init {
        initViews()
    }

    private fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.ellatia_player_controller_layout, this, true)

        mPlayOrPause = rootView.findViewById(ViewIds.playOrPauseIcon)
        mSeek = rootView.findViewById(ViewIds.seekBar)
        mTvProgress = rootView.findViewById(ViewIds.progressText)
    }

}
