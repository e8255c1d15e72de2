/*
 * A ShowOnceDialog that fills a card with a title, a message, an optional image and one or two
 * buttons, configured by Builder.withType for a settings or login tip. Fields are set before show.
 * show first runs the parent's once-per-period gate, then copies the fields into the views found
 * in onCreate. Button taps call the TipListener and then dismiss.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import app.res4.LayoutIds
import app.res4.ColorIds
import app.res4.DrawableIds
import app.res4.StringIds
import app.res4.ViewIds
import app.util2.ScreenUtils
import app.util2.orEmpty

/**
 * 提示弹窗（设置、登录）
 */
class TipDialog(mContext: Context) : ShowOnceDialog(mContext) {
    /*
     * state
     */
    var imageResId: Int? = null

    /**
     * Applied to the second button only when both buttons are shown.
     */
    @ColorRes
    private var textColorRes: Int = ColorIds.tipButton2TextColor
    var title: String? = null
    var message: String? = null
    var button1Text: String? = null
    var button2Text: String? = null
    var listener: TipListener? = null

    /*
     * views
     */
    var cardView: CardView? = null
    var imageView: ImageView? = null
    var titleView: TextView? = null
    var messageView: TextView? = null
    var buttonsLayout: LinearLayout? = null
    var button1: TextView? = null
    var button2: TextView? = null
    var divider: View? = null

    private val context: Context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        setContentView(LayoutIds.tipDialogLayout)

        titleView = findViewById<TextView>(ViewIds.tipTitle)
        messageView = findViewById<TextView>(ViewIds.tipMessage)
        imageView = findViewById<ImageView>(ViewIds.tipImage)
        buttonsLayout = findViewById<LinearLayout>(ViewIds.tipButtons)
        button1 = findViewById<TextView>(ViewIds.tipButton1)
        button2 = findViewById<TextView>(ViewIds.tipButton2)
        divider = findViewById<View>(ViewIds.tipDivider)
        cardView = findViewById<CardView>(ViewIds.tipCard)

        // The card width is the screen width minus 80 passed through dp2px; a 1080-pixel screen
        // and 240 converted gives 840.
        val params: ViewGroup.LayoutParams = cardView!!.layoutParams
        params.width =
            ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(
                context,
                80f
            )
    }

    override fun show() {
        // If the gate blocks the first call, onCreate has not run and the view fields are still
        // null, so the null-checked assignments below do nothing. If it blocks a later call, the
        // views are refilled but stay hidden.
        super.show()

        if (title != null) {
            titleView?.visibility = View.VISIBLE
            titleView?.text = title
        }

        if (message != null) {
            messageView?.visibility = View.VISIBLE
            messageView?.setText(message)
            // Only the login tip left-aligns its message; other tips keep the layout's gravity.
            if (key == "dialog_login_show_time") {
                messageView?.gravity = Gravity.START
            }
        }

        if (imageResId != null) {
            imageView?.visibility = View.VISIBLE
            imageView?.setImageResource(imageResId!!)
        }

        // Two non-empty texts show both buttons with the divider. Only button2 text shows a single
        // button. Any other case, including only button1 text, hides the whole row.
        if (!button2Text.isNullOrEmpty() && !button1Text.isNullOrEmpty()) {
            buttonsLayout?.visibility = View.VISIBLE
            button1?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            button2?.visibility = View.VISIBLE
            button2?.setTextColor(context.resources.getColor(textColorRes))
            button1?.text = button1Text.orEmpty()
            button2?.text = button2Text.orEmpty()
        } else if (!button2Text.isNullOrEmpty() && button1Text.isNullOrEmpty()) {
            buttonsLayout?.visibility = View.VISIBLE
            button1?.visibility = View.GONE
            divider?.visibility = View.GONE
            button2?.visibility = View.VISIBLE
            button2?.text = button2Text.orEmpty()
        } else {
            buttonsLayout?.visibility = View.GONE
        }

        // 设置按钮点击事件
        button1?.setOnClickListener { view -> onButton1Click(view) }
        // Listeners are reattached on every show call, replacing the earlier ones.
        button2?.setOnClickListener { view -> onButton2Click(view) }
    }

    private fun onButton1Click(view: View) {
        listener?.onButton1Click()
        // The listener runs before dismiss, while the dialog is still showing.
        dismiss()
    }

    private fun onButton2Click(view: View) {
        listener?.onButton2Click()
        dismiss()
    }

    /**
     * 提示弹窗builder
     */
    class Builder(context: Context) {
        /**
         * Built in init from the Builder's context and exposed so it can be given a listener and
         * shown.
         */
        val dialog: TipDialog

        /**
         * SETTING keeps the default 30-day window and has no image. LOGIN shortens the window to
         * 10 days and adds an image. Each uses its own key, so each keeps a separate timestamp.
         */
        fun withType(type: TipType): Builder {
            when (type) {
                TipType.SETTING -> {
                    this.dialog.key = "dialog_setting_show_time"
                    this.dialog.title = this.dialog.getContext().getString(
                        StringIds.settingTipTitle
                    )
                    this.dialog.message = this.dialog.getContext().getString(
                        StringIds.settingTipMessage
                    )
                    this.dialog.button1Text =
                        this.dialog.getContext().getString(StringIds.tipButton1Text)
                    this.dialog.button2Text =
                        this.dialog.getContext().getString(StringIds.settingTipButton2Text)
                }

                TipType.LOGIN -> {
                    this.dialog.key = "dialog_login_show_time"
                    this.dialog.days = 10
                    this.dialog.title = this.dialog.getContext().getString(
                        StringIds.loginTipTitle
                    )
                    this.dialog.message = this.dialog.getContext().getString(
                        StringIds.loginTipMessage
                    )
                    this.dialog.button1Text =
                        this.dialog.getContext().getString(StringIds.tipButton1Text)
                    this.dialog.button2Text =
                        this.dialog.getContext().getString(StringIds.loginTipButton2Text)
                    this.dialog.imageResId =
                        DrawableIds.loginTipImage
                }
            }
            return this
        }

        init {
            dialog = TipDialog(context)
        }
    }

    /**
     * Selects the key, texts and image that withType assigns.
     */
    enum class TipType {
        SETTING,
        LOGIN
    }

    interface TipListener {
        fun onButton1Click()

        fun onButton2Click()
    }
}
