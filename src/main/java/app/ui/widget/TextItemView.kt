/*
 * A text tab item that shows spannable text; selection only changes the text color, gray when
 * selected and white otherwise.
 */
package app.ui.widget

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.res.R
import app.binding5.BaseTitleBinding

class TextItemView(context: Context) : ConstraintLayout(context) {
    /**
     * Not read or written inside this class.
     */
    var mIndex = 0
    /**
     * Inflated with attachToRoot true, so the inflated layout sits inside this ConstraintLayout.
     */
    private val binding: BaseTitleBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.common_layout_tabview_dvr,
        this,
        true
    )

    fun setText(string: SpannableString?) {
        binding.textView.text = string
    }

    fun updateSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.textView.setTextColor(context.resources.getColor(R.color.gray))
        } else {
            binding.textView.setTextColor(context.resources.getColor(R.color.white))
        }
    }
}
