/*
 * Shows an error panel whose icon, message and colours depend on an integer code, and turns taps
 * on the retry area into onRetry calls. The constructor inflates the layout and caches the child
 * views, and setErrorCode restyles those cached views. The listener can be set or replaced at any
 * time, because the click handler reads it only when a tap happens.
 */
package com.drabevel.common.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.res4.LayoutIds
import app.res4.ColorIds
import app.res4.DrawableIds
import app.res4.StringIds
import app.res4.ViewIds

class HXErrorView : ConstraintLayout {

    interface ErrorClickListener {
        fun onRetry()
    }

    companion object

    private var retryLayout: LinearLayoutCompat? = null
    private var icon: ImageView? = null
    private var messageView: TextView? = null
    private var secondaryIcon: ImageView? = null
    private var listener: ErrorClickListener? = null

    /**
     * Takes a non-null AttributeSet, so this view is built by XML inflation. Each lookup needs the
     * inflated layout to hold that id, and the safe calls below skip any view that is missing.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, LayoutIds.errorView, this)
        retryLayout = findViewById(ViewIds.errorRetryLayout)
        icon = findViewById(ViewIds.errorIcon)
        messageView = findViewById(ViewIds.errorMessage)
        secondaryIcon = findViewById(ViewIds.errorSecondaryIcon)
        retryLayout?.setOnClickListener { listener?.onRetry() }
    }

    fun setErrorCode(code: Int?) {
        // Hidden first so that only code 0 and the default branch show it. A null code and any
        // unlisted code fall to else.
        secondaryIcon?.visibility = View.GONE
        when (code) {
            0 -> {
                secondaryIcon?.visibility = View.VISIBLE
                icon?.setBackgroundResource(DrawableIds.errorIconCode0)

                val text = resources.getString(StringIds.errorMessageCode0)
                val spannableString = SpannableString(text)
                // Text from index 6 to the end is drawn at 90% size, so the string needs at least
                // 6 characters or setSpan throws. For a 20-character message, characters 6 to 19
                // shrink.
                spannableString.setSpan(RelativeSizeSpan(0.9f), 6, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                messageView?.text = spannableString
            }
            2 -> {
                icon?.setBackgroundResource(DrawableIds.errorIconCode2)
                messageView?.text = this.context.resources.getString(StringIds.errorMessageCode2)
            }
            3 -> {
                icon?.visibility = View.GONE
                // Code 3 reuses the code-2 message, but with no icon, a transparent retry
                // background and highlight-coloured text.
                retryLayout?.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
                messageView?.text = context.resources.getString(StringIds.errorMessageCode2)
                messageView?.setTextColor(context.resources.getColor(ColorIds.highlightColor))
            }
            else -> {
                secondaryIcon?.visibility = View.VISIBLE
                icon?.setBackgroundResource(DrawableIds.errorIconDefault)

                val text = resources.getString(StringIds.errorMessageDefault)
                val spannableString = SpannableString(text)
                spannableString.setSpan(RelativeSizeSpan(0.9f), 7, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                messageView?.text = spannableString
            }
        }
    }

    fun setOnErrorClickListener(listener: ErrorClickListener?) {
        this.listener = listener
    }
}
