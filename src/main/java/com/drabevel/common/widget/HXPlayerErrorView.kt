/*
 * Shows one of several player error panels, chosen by a numeric code: a network panel, a pay
 * panel, a lock panel, or a general panel with a message and an optional close button. The
 * constructor caches the child views and connects their clicks to the listener's three callbacks.
 * It reads the listener only at tap time, so the listener can be set later. showError first hides
 * every panel and then reveals the one for the code, so repeated calls replace each other rather
 * than stack.
 */
package com.drabevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.ViewIds
import app.util2.orEmpty

class HXPlayerErrorView : ConstraintLayout {

    interface PlayerErrorClickListener {
        fun onClose()
        fun onSwitch()
        fun onAction()
    }

    private var errorLayout: LinearLayoutCompat? = null
    private var networkLayout: ConstraintLayout? = null
    private var payLayout: ConstraintLayout? = null
    private var lockLayout: ConstraintLayout? = null
    private var messageText: TextView? = null
    private var closeButton: ImageView? = null
    private var actionButton: HXRoundTextView? = null
    private var helpButton: AppCompatTextView? = null
    private var detailButton: AppCompatTextView? = null
    private var switchText: TextView? = null

    private var listener: PlayerErrorClickListener? = null

    /**
     * Attrs may be null here, unlike HXErrorView. The action, help and detail buttons all report
     * through onAction, so the listener cannot tell them apart. The close button maps to onClose
     * and the switch text to onSwitch.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, LayoutIds.playerErrorView, this)
        errorLayout = findViewById(ViewIds.playerErrorLayout)
        networkLayout = findViewById(ViewIds.playerNetworkLayout)
        payLayout = findViewById(ViewIds.playerPayLayout)
        lockLayout = findViewById(ViewIds.playerLockLayout)
        messageText = findViewById(ViewIds.playerErrorMessage)
        closeButton = findViewById(ViewIds.playerErrorClose)
        actionButton = findViewById(ViewIds.playerErrorAction)
        helpButton = findViewById(ViewIds.playerErrorHelp)
        detailButton = findViewById(ViewIds.playerErrorDetail)

        closeButton?.setOnClickListener { listener?.onClose() }
        actionButton?.setOnClickListener { listener?.onAction() }
        helpButton?.setOnClickListener { listener?.onAction() }
        detailButton?.setOnClickListener { listener?.onAction() }

        switchText = findViewById(ViewIds.playerErrorSwitch)
        switchText?.setOnClickListener {
            listener?.onSwitch()
        }
    }

    /**
     * Hides the other layouts first so exactly one panel shows for the given code.
     */
    fun showError(code: Int?, msg: String? = null) {
        errorLayout?.visibility = GONE
        networkLayout?.visibility = GONE
        payLayout?.visibility = GONE
        lockLayout?.visibility = GONE
        // The detail button is hidden on each call, and no branch below shows it again.
        detailButton?.visibility = GONE

        // Three codes share the network panel. The network, pay and lock branches leave the close
        // button as the previous call set it, while every general-panel branch sets it explicitly.
        when (code) {
            101402, 104404, 104403 -> networkLayout?.visibility = VISIBLE
            101403 -> payLayout?.visibility = VISIBLE
            101404 -> lockLayout?.visibility = VISIBLE
            0 -> {
                errorLayout?.visibility = VISIBLE
                messageText?.text = context.resources.getString(StringIds.playerErrorCode0)
                setCloseVisible(true)
            }
            101400 -> {
                errorLayout?.visibility = VISIBLE
                messageText?.text = context.resources.getString(StringIds.playerErrorDefault)
                setCloseVisible(true)
            }
            101500 -> {
                errorLayout?.visibility = VISIBLE
                messageText?.text = context.resources.getString(StringIds.playerErrorCode101500)
                setCloseVisible(true)
            }
            // Only 101401 and 101405 show the caller's msg, and both hide the close button. Every
            // other branch ignores msg.
            101401 -> {
                errorLayout?.visibility = VISIBLE
                messageText?.text = msg.orEmpty()
                setCloseVisible(false)
            }
            101405 -> {
                errorLayout?.visibility = VISIBLE
                messageText?.text = msg.orEmpty()
                setCloseVisible(false)
            }
            101406 -> {
                errorLayout?.visibility = VISIBLE
                messageText?.text = context.resources.getString(StringIds.playerErrorCode101406)
                setCloseVisible(false)
            }
            else -> {
                errorLayout?.visibility = VISIBLE
                // An unlisted code gets the default text plus the code on a new line. For example,
                // code 500 gives the default message followed by (500), and a null code prints as
                // (null).
                messageText?.text = "${context.resources.getString(StringIds.playerErrorDefault)}\n($code)"
                setCloseVisible(true)
            }
        }
    }

    private fun setCloseVisible(isVisible: Boolean) {
        if (isVisible) {
            closeButton?.visibility = View.VISIBLE
        } else {
            closeButton?.visibility = View.GONE
        }
    }

    fun setOnErrorClickListener(listener: PlayerErrorClickListener?) {
        this.listener = listener
    }
}
