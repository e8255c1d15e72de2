/*
 * A category tab item. When selected, its text view gets a rounded white background and the
 * selected text color; otherwise it has no background and white text. bindState records the item's
 * index and shows the edge views for a head or tail item.
 */
package app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.drabevel.phone.R
import app.binding5.ChoiceItemBinding

class ChoiceItemView (context: Context) :
    ConstraintLayout(context) {

    private var binding: ChoiceItemBinding? = null
    var index = 0
        /**
         * Only bindState changes it.
         */
        private set

    /**
     * Inflated with attachToRoot true; the binding stays nullable although it is assigned here, so
     * every access below uses safe calls.
     */
    init {
        binding = DataBindingUtil.inflate(context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.common_layout_tabview_category,
            this,
            true
        )
    }

    fun updateSelected(isSelected: Boolean) {
        if (isSelected) {
            binding?.textView?.background = context.resources.getDrawable(R.drawable.bg_white_r20)
            binding?.textView?.setTextColor(context.resources.getColor(R.color.text_selected))
        } else {
            binding?.textView?.background = null
            binding?.textView?.setTextColor(context.resources.getColor(R.color.white))
        }
    }

    /**
     * view1 is reset to GONE on each call, so a reused item drops a head it showed before; view2
     * is touched only when showTail is true.
     */
    fun bindState(itemIndex: Int, showHead: Boolean = false, showTail: Boolean = false) {
        index = itemIndex
        binding?.view1?.visibility = View.GONE
        if (showHead) {
            binding?.view1?.visibility = View.VISIBLE
        }
        if (showTail) {
            binding?.view2?.visibility = View.VISIBLE
        }
    }

    fun setText(text: String?) {
        binding?.textView?.text = text
    }
}
