/*
 * Shows a status panel whose icon, background, tip text and action views are chosen by a numeric
 * error type, and reports taps on its tagged children back to a listener. initView inflates the
 * layout into this view and makes this class the click listener of the four action children.
 * setErrorType then sets visibility, resources and integer tags for one type. onClick turns a
 * tapped view's tag into the code passed to ErrorViewListener. Tags are the shared protocol
 * between setErrorType, onClick and the listener, so setErrorType must run before any click is
 * reported.
 */
package com.drabevel.lib_ucenter.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.res4.ColorIds
import app.res4.DrawableIds
import app.resources.DrawableResIds
import app.resources.LayoutResIds
import app.resources.StringResIds
import app.resources.ViewResIds
import app.util2.isBlank

class ErrorView : RelativeLayout, View.OnClickListener {

    var iconView: ImageView? = null
    var tipsText: TextView? = null
    var actionText: TextView? = null
    var actionImage: ImageView? = null
    var secondaryText: TextView? = null
    var linkText: TextView? = null
    var container: LinearLayout? = null
    //错误类型
    private var errorType = 0

    /**
     * Receives tap codes and may be null; in that case onClick still hides the view but reports
     * nothing.
     */
    private var clickListener: ErrorViewListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the inflated children directly to this RelativeLayout,
        // which is why the findViewById calls below find them; any id missing from the layout
        // makes the following !! calls throw.
        LayoutInflater.from(context).inflate(LayoutResIds.whileRes, this)
        iconView = findViewById(ViewResIds.viewCapK)
        tipsText = findViewById(ViewResIds.viewCapO)
        actionText = findViewById(ViewResIds.viewCapJ)
        // All four action children route to onClick, but a tap on one is ignored until
        // setErrorType gives it a tag.
        actionText!!.setOnClickListener(this)
        actionImage = findViewById(ViewResIds.viewCapM)
        actionImage!!.setOnClickListener(this)
        secondaryText = findViewById(ViewResIds.viewCapL)
        secondaryText!!.setOnClickListener(this)
        linkText = findViewById(ViewResIds.viewCapN)
        linkText!!.setOnClickListener(this)
        container = findViewById(ViewResIds.gotoRes)
    }

    override fun onClick(v: View) {
        // Untagged views are ignored, and a tag must be an Int or the cast throws. Codes 1 and 5
        // leave the panel on screen, and every other code hides it before the listener runs; for
        // example, a tap on the root after type 0 (tag 0) hides the panel and reports 0.
        if (v.getTag() != null) {
            val type = v.getTag() as Int
            if (type != 1 && type != 5) {
                this.visibility = View.GONE
            }
            if (clickListener != null) {
                clickListener!!.onTypeClick(v.getTag() as Int)
            }
        }
    }

    //自定义的错误界面点击回调
    interface ErrorViewListener {
        /**
         * Receives the tapped view's tag after the panel's visibility has already been updated.
         */
        fun onTypeClick(type: Int)
    }

    fun setErrorViewClickListener(clickListener: ErrorViewListener?) {
        this.clickListener = clickListener
    }

    //自定义错误界面样式
    fun setErrorTips(str: String?) {
        // Null or blank input is ignored, which leaves the text set by the layout or by
        // setErrorType.
        if (!isBlank(str)) {
            tipsText!!.setText(str)
        }
    }

    fun setErrorTipsTextColor(resId: Int) {
        // resId must name a colour resource; nothing happens if tipsText was not found.
        tipsText?.setTextColor(resources.getColor(resId))
    }

    /**
     * Each case writes only the properties it names, so visibility, tags, text and the root click
     * listener left by an earlier call stay in place. For example, switching from type 0 to type 3
     * keeps actionImage visible with tag 0. Values outside 0..12 only store the type.
     */
    fun setErrorType(fristType: Int) {
        errorType = fristType
        when (fristType) {
            0 -> {
                setBackgroundResource(ColorIds.tryId)
                iconView!!.setBackgroundResource(DrawableResIds.newRes)
                actionText!!.visibility = View.GONE
                actionImage!!.visibility = View.VISIBLE
                actionImage!!.tag = 0
                val infoText = resources.getString(StringResIds.finalRes)
                val span = SpannableString(infoText)
                // Shrinks the text from index 6 to the end to 90% size and leaves the first six
                // characters at full size. The resource string needs at least six characters, or
                // setSpan throws. For a 10-character string, characters 6 to 9 are scaled.
                span.setSpan(
                    RelativeSizeSpan(0.9f),
                    6,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                tipsText!!.setText(span)
                // Makes the whole panel clickable; with the root tag set to 0 below, a tap
                // anywhere reports 0 and hides the panel.
                setOnClickListener(this)
                tag = 0
            }
            1 -> {
                setBackgroundResource(ColorIds.tryId)
                iconView!!.setBackgroundResource(DrawableResIds.forRes)
                actionText!!.visibility = View.GONE
                actionImage!!.visibility = View.VISIBLE
                actionImage!!.tag = 0
                val infoText = resources.getString(StringResIds.defaultRes)
                val span = SpannableString(infoText)
                // Same scaling as type 0, but it starts at index 7, so the first seven characters
                // keep full size.
                span.setSpan(
                    RelativeSizeSpan(0.9f),
                    7,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                tipsText!!.setText(span)
                setOnClickListener(this)
                tag = 0
            }
            2 -> {
                iconView!!.setBackgroundResource(DrawableResIds.ifRes)
                actionText!!.tag = 0
                actionText!!.visibility = View.GONE
                tipsText?.setText(StringResIds.extendsRes)
            }
            3 -> {
                setBackgroundResource(ColorIds.catchId)
                actionText!!.visibility = View.GONE
                iconView!!.visibility = View.GONE
                tipsText?.setText(StringResIds.switchRes)
            }
            4 -> {
                setBackgroundResource(ColorIds.catchId)
                iconView!!.visibility = View.GONE
                actionText!!.visibility = View.GONE
                actionImage!!.visibility = View.VISIBLE
                setOnClickListener(this)
                actionImage!!.setImageResource(DrawableIds.thisId)
                actionImage!!.tag = 0
                tag = 0
                tipsText?.setText(StringResIds.staticRes)
            }
            5 -> {
                iconView!!.visibility = View.GONE
                // Visibility of these three children is not set here, so they keep whatever state
                // the layout or an earlier type left them in.
                actionText?.setText(StringResIds.whileRes)
                // Both texts report 4, which hides the panel, and linkText reports 2.
                actionText!!.tag = 4
                secondaryText!!.tag = 4
                secondaryText?.setText(StringResIds.whileRes)
                linkText!!.tag = 2
                linkText!!.setText(StringResIds.elseRes)
                tipsText?.setText(StringResIds.returnRes)
            }
            6 -> {
                setBackgroundResource(ColorIds.catchId)
                iconView!!.visibility = View.GONE
                actionText!!.visibility = View.GONE
                actionText!!.tag = 1
                actionText!!.setText(StringResIds.ifRes)
                tipsText?.setText(StringResIds.nativeRes)
            }
            7 -> {
                setBackgroundResource(ColorIds.catchId)
                actionText!!.visibility = View.GONE
                actionImage!!.visibility = View.VISIBLE
                actionImage!!.setImageResource(DrawableIds.thisId)
                actionImage!!.tag = 0
                tipsText?.setText(StringResIds.superRes)
                actionText!!.setOnClickListener(this)
                setOnClickListener(this)
                tag = 0
            }
            8 -> {
                iconView!!.visibility = View.GONE
                // Tag 5 reports a tap without hiding the panel, because onClick exempts codes 1
                // and 5.
                actionText!!.tag = 5
                actionText!!.visibility = View.VISIBLE
                actionText?.setText(StringResIds.catchRes)
                tipsText?.setText(StringResIds.constRes)
            }
            9 -> {
                setBackgroundResource(ColorIds.catchId)
                iconView!!.visibility = View.GONE
                actionText!!.visibility = View.GONE
                actionImage!!.visibility = View.GONE
                tipsText?.setText(StringResIds.publicRes)
            }
            10 -> {
                setBackgroundResource(ColorIds.catchId)
                iconView!!.visibility = View.GONE
                actionText!!.visibility = View.GONE
                actionImage!!.visibility = View.GONE
                tipsText?.setText(StringResIds.staticRes)
            }
            11 -> {
                iconView!!.setBackgroundResource(DrawableResIds.tryRes)
                actionText!!.visibility = View.GONE
                setOnClickListener(this)
                tipsText?.setText(StringResIds.throwRes)
                tag = 0
            }
            12 -> {
                setBackgroundResource(ColorIds.tryId)
                iconView!!.setBackgroundResource(DrawableResIds.tryRes)
                actionText!!.visibility = View.GONE
                setOnClickListener(this)
                tipsText?.setText(StringResIds.importRes)
            }
            else -> {
            }
        }
    }

    /**
     * Applies gravity to the inner LinearLayout rather than to this RelativeLayout, so callers
     * position the content block; container must already have been found by initView.
     */
    override fun setGravity(gravity: Int) {
        container!!.gravity = gravity
    }

}
