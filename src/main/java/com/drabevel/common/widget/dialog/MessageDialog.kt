/*
 * Styled alert dialog filled through Builder, which writes title, content and button texts into
 * one dialog instance before any view exists. The first show() runs onCreate inside super.show(),
 * which inflates the layout and binds the views; only then does show() push the stored texts into
 * them and pick a button arrangement. Button clicks notify the ButtonListener and then dismiss,
 * while Back and Escape go to the CancelListener, subject to the cancelable flag mirrored in
 * backCancelable.
 */
package com.drabevel.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import kotlin.math.min
import app.res4.LayoutIds
import app.res4.ColorIds
import app.res4.StyleAndLayoutIds
import app.res4.ViewIds
import app.util2.dp2px
import app.util2.getScreenHeight
import app.util2.getScreenWidth

class MessageDialog(private val mContext: Context) :
    Dialog(mContext, StyleAndLayoutIds.dialogTheme) {

    private lateinit var mTitleTv: TextView
    private lateinit var mContentTv: TextView
    private lateinit var mNegativeBtn: TextView
    private lateinit var mPositiveBtn: TextView
    private lateinit var mViewSp: View
    private lateinit var mBtnLayout: LinearLayout
    private lateinit var mContainer: CardView

    private var title: String? = null
    private var content: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var positiveColor = ColorIds.highlight
    private var listener: ButtonListener? = null
    private var cancelListener: CancelListener? = null
    /**
     * Kept in step with the Dialog's cancelable flag by setCancelable and read by onKeyDown.
     */
    private var backCancelable = true

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        backCancelable = flag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forces outside-touch cancel off at creation, overriding any
        // setCanceledOnTouchOutside(true) made before the first show.
        setCanceledOnTouchOutside(false)
        // The dialog takes its layout from LayoutIds.messageDialog.
        setContentView(LayoutIds.messageDialog)

        mTitleTv = findViewById(ViewIds.title)
        mContentTv = findViewById(ViewIds.content)
        mBtnLayout = findViewById(ViewIds.buttonLayout)
        mNegativeBtn = findViewById(ViewIds.negativeButton)
        mPositiveBtn = findViewById(ViewIds.positiveButton)
        mViewSp = findViewById(ViewIds.divider)
        mContainer = findViewById(ViewIds.container)
        val screenMin = min(
            getScreenWidth(mContext),
            getScreenHeight(mContext)
        )
        // Card width is the smaller screen side minus dp2px(80), so it is the same in both
        // orientations; e.g. a 1080x2340 screen with dp2px returning 240 gives 840px.
        mContainer.layoutParams.width = screenMin - dp2px(mContext, 80f)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // When cancelable, Escape and Back fire cancelListener, not listener, and then close
            // the dialog.
            KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_BACK -> {
                if (backCancelable) {
                    cancelListener?.onCancel()
                    dismiss()
                }
                // Back and Escape are consumed even when not cancelable, so the framework never
                // closes the dialog for them.
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun show() {
        // super.show() must run first: on the first call it triggers onCreate, and the lateinit
        // views used below are unset until then.
        super.show()
        if (null != title) {
            mTitleTv.visibility = View.VISIBLE
            mTitleTv.text = title
            if (null == content) {
                // A title without content gets a fixed 110dp height to fill the body.
                mTitleTv.height = dp2px(mContext, 110f)
            }
        }

        if (null != content) {
            mContentTv.visibility = View.VISIBLE
            mContentTv.text = content
        }

        // Both texts non-empty shows two buttons with a divider and positiveColor text; only a
        // positive text shows a single button; anything else, including a negative text alone,
        // hides the whole row.
        if (null != positiveText && positiveText!!.isNotEmpty() && null != negativeText && negativeText!!.isNotEmpty()) {
            mBtnLayout.visibility = View.VISIBLE
            mNegativeBtn.visibility = View.VISIBLE
            mViewSp.visibility = View.VISIBLE
            mPositiveBtn.visibility = View.VISIBLE
            mPositiveBtn.setTextColor(mContext.resources.getColor(positiveColor))
            mNegativeBtn.text = negativeText.orEmpty()
            mPositiveBtn.text = positiveText.orEmpty()
        } else if (null != positiveText && positiveText!!.isNotEmpty()) {
            mBtnLayout.visibility = View.VISIBLE
            mNegativeBtn.visibility = View.GONE
            mViewSp.visibility = View.GONE
            mPositiveBtn.visibility = View.VISIBLE
            mPositiveBtn.text = positiveText.orEmpty()
        } else {
            mBtnLayout.visibility = View.GONE
        }
        // Click handlers are reattached on every show, and each calls the listener before
        // dismissing.
        mNegativeBtn.setOnClickListener {
            listener?.onNegative()
            dismiss()
        }
        mPositiveBtn.setOnClickListener {
            listener?.onPositive()
            dismiss()
        }
    }

    fun setCancelListener(cancelListener: CancelListener?) {
        this.cancelListener = cancelListener
    }

    fun setButtonListener(listener: ButtonListener?) {
        this.listener = listener
    }

    companion object {
        const val TAG = "HXDialog"
    }

    interface ButtonListener {
        fun onPositive()
        fun onNegative()
    }

    interface CancelListener {
        fun onCancel()
    }

    /**
     * Every setter writes straight into the one dialog created with the builder, so build()
     * returns that same instance each time, and later setter calls still change it before show().
     */
    class Builder constructor(context: Context) {

        private val dialog = MessageDialog(context)

        fun setTitle(title: String?) = apply {
            dialog.title = title
        }

        fun setContent(content: String?) = apply {
            dialog.content = content
        }

        fun setNegativeText(text: String?) = apply {
            dialog.negativeText = text
        }

        fun setPositiveText(text: String?) = apply {
            dialog.positiveText = text
        }

        fun build(): MessageDialog {
            return dialog
        }
    }
}
