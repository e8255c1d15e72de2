/*
 * A tab header item inflated from a data-binding layout. updateSelected switches between a
 * selected look (19sp bold text, header view shown) and an unselected look (16sp regular text,
 * header view gone).
 */
package app.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.drabevel.phone.R
import app.binding5.BaseHeaderBinding

class BoldTextItemView (context: Context) : ConstraintLayout(context) {

    /**
     * Not read or written inside this class.
     */
    var mIndex = 0
    /**
     * Inflated with attachToRoot true, so the layout's root becomes a child of this view.
     */
    private val binding: BaseHeaderBinding = DataBindingUtil.inflate(
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater,
        R.layout.common_layout_tabview_home,
        this,
        true
    )

    fun setText(text: String?) {
        binding.titleText.text = text
    }

    fun updateSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.titleText.textSize = 19f
            binding.headerView.visibility = VISIBLE
            binding.titleText.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.titleText.textSize = 16f
            binding.headerView.visibility = GONE
            binding.titleText.typeface = Typeface.DEFAULT
        }
    }
}
