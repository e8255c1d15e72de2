/*
 * Inflates a series item layout into itself and switches it between a selected and a normal look
 * by changing the title's text size and color and the indicator's visibility. Both constructors
 * inflate the layout, so the child views are looked up before setSelect or setTitle can be called.
 */
package app.series.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res4.ColorIds
import app.resids.LayoutIds
import app.resids.ViewIds

class SeriesItemView : ConstraintLayout {

    private var titleView: TextView? = null
    private var indicatorView: View? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(LayoutIds.seriesItemLayout, this)
        titleView = view.findViewById(ViewIds.titleText)
        indicatorView = view.findViewById(ViewIds.indicator)
    }

    /**
     * target set select
     */
    fun setSelect(select: Boolean) {
        if (select) {
            titleView?.setTextSize(19f)
            titleView?.setTextColor(context.getResources().getColor(ColorIds.selectedTextColor))
            indicatorView?.setVisibility(View.VISIBLE)
        } else {
            titleView?.setTextSize(16f)
            titleView?.setTextColor(context.getResources().getColor(ColorIds.normalTextColor))
            // INVISIBLE keeps the indicator's space in the layout, so switching selection does not
            // shift the title.
            indicatorView?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * target set title
     */
    fun setTitle(title: String?) {
        // Uses !!, so this throws a NullPointerException if the inflated layout has no view with
        // the titleText id.
        titleView!!.setText(title)
    }

}
