/*
 * Shows a dialog with an image and three tappable areas, forwarding each tap to a ChoiceListener
 * set by the caller. onCreate inflates the layout, finds the views, attaches click handlers and
 * sizes the window from the screen metrics. The image height is set later in a posted task,
 * derived from the window width assigned just before.
 */
package ui.dialog

import styling.ButtonStyler
import math.MathUtils
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.StyleAndLayoutIds
import app.res4.ViewIds
import app.util2.ScreenUtils

/**
 * 带图片和三个按钮的选择弹窗
 */
class ChoiceDialog(mContext: Context) : Dialog(
    mContext, StyleAndLayoutIds.dialogTheme
) {
    private val context = mContext

    /**
     * Read at click time, so it may be set before or after showing; taps are dropped while it is
     * null.
     */
    var listener: ChoiceListener? = null
    private lateinit var tvBtn1: RelativeLayout
    private lateinit var tvBtn2: TextView
    private lateinit var tvBtn3: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent()
    }

    fun setupContent() {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(LayoutIds.choiceDialogLayout, null)
        setContentView(contentView)

        val drawable = contentView.findViewById<ImageView>(ViewIds.choiceImage)
        tvBtn1 = contentView.findViewById<RelativeLayout>(ViewIds.choiceButton1)
        tvBtn2 = contentView.findViewById<TextView>(ViewIds.choiceButton2)
        tvBtn3 = contentView.findViewById<TextView>(ViewIds.choiceButton3)

        tvBtn1.setOnClickListener(ButtonClickListener())
        tvBtn2.setOnClickListener(ButtonClickListener())
        tvBtn3.setOnClickListener(ButtonClickListener())

        // Only the two TextView buttons get ButtonStyler styling; the first button is a
        // RelativeLayout and keeps its layout-defined look.
        ButtonStyler.applyStyle(tvBtn2)
        ButtonStyler.applyStyle(tvBtn3)

        val window = window!!
        val params = window.attributes

        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val minSide = MathUtils.minSide(screenWidth, screenHeight)
        // The window width is 80% of what MathUtils.minSide returns for the screen size; a result
        // of 1080 gives 864.
        params.width = (minSide * 0.8).toInt()

        window.attributes = params


        // Posted to the image view so the resize runs after the current pass; it uses params.width
        // set above, not a measured size.
        drawable.post { adjustImageHeight(drawable, params, this) }
    }

    private fun adjustImageHeight(
        drawable: ImageView,
        params: WindowManager.LayoutParams,
        dialog: ChoiceDialog
    ) {
        val dp = ScreenUtils.dp2px(dialog.context, 40f)
        val layoutParams = drawable.layoutParams as ViewGroup.MarginLayoutParams
        // With a width of 864 and 120 from dp2px, (864 - 120) * 0.43 = 319.92, truncated to 319.
        layoutParams.height = ((params.width - dp) * 0.43f).toInt()
        drawable.layoutParams = layoutParams
    }

    /**
     * 为按钮添加点击事件
     */
    inner class ButtonClickListener : View.OnClickListener {
        /**
         * Routes by the clicked view's id; an id matching none of the three buttons does nothing.
         */
        override fun onClick(v: View) {
            val id = v.id
            if (id == ViewIds.choiceButton1) {
                listener?.onButton1Click()
            } else if (id == ViewIds.choiceButton2) {
                listener?.onButton2Click()
            } else if (id == ViewIds.choiceButton3) {
                listener?.onButton3Click()
            }
        }
    }


    // 接口回调
    interface ChoiceListener {
        fun onButton1Click()

        fun onButton2Click()

        fun onButton3Click()
    }
}
