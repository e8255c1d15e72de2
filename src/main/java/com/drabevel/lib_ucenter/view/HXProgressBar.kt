/*
 * Wraps an inflated progress bar and an optional message text, and tints the spinner with a fixed
 * app colour. The three-argument constructor reads the show-message flag from attributes before
 * calling initView, which uses that flag to decide whether the message is visible.
 */
package com.drabevel.lib_ucenter.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.res4.ColorIds
import app.resources.AttrResIds
import app.resources.LayoutResIds
import app.resources.ViewResIds

class HXProgressBar : RelativeLayout {
    private var progressBar: ProgressBar? = null
    private var messageText: TextView? = null
    private var showMessage: Boolean

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // showMessage has no default, so it must be assigned here before initView reads it.
        val ta = context.obtainStyledAttributes(attrs, AttrResIds.whileRes, defStyle, 0)
        showMessage = ta.getBoolean(AttrResIds.importAttr, false)
        ta.recycle()
        initView(context)
    }

    fun initView(context: Context) {
        val view = LayoutInflater.from(getContext()).inflate(LayoutResIds.caseRes, this)
        progressBar = view.findViewById<View>(ViewResIds.viewCapP) as ProgressBar
        messageText =  view.findViewById<View>(ViewResIds.viewCapQ) as TextView;
        messageText!!.setVisibility(if (showMessage) View.VISIBLE else View.GONE);
        // SRC_IN keeps the indeterminate drawable's shape and alpha but paints it entirely in the
        // given colour.
        progressBar!!.indeterminateDrawable.setColorFilter(context.resources.getColor(ColorIds.classId), PorterDuff.Mode.SRC_IN)
    }
}
