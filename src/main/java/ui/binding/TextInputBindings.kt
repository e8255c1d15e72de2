/*
 * Data-binding adapters that connect HXTextInputLayout to two-way text binding and to its length
 * limits. setTextChangeListener tells the binding when the text changes, and the binding then
 * reads the value back through getText. setText pushes model values into the view.
 */
package ui.binding

import androidx.databinding.InverseBindingListener
import com.drabevel.lib_ucenter.view.HXTextInputLayout

object TextInputBindings {
    // Text Change Listener
    @JvmStatic
    fun setTextChangeListener(editLayout: HXTextInputLayout, listener: InverseBindingListener?) {
        editLayout.setOnTextChangeListener(object : HXTextInputLayout.TextChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only onTextChanged notifies the binding; a null listener makes every callback a
                // no-op.
                listener?.onChange()
            }

            override fun afterTextChanged(s: CharSequence?) {
            }
        })
    }

    // Max Count
    @JvmStatic
    fun setMaxCount(editLayout: HXTextInputLayout, maxCount: Int) {
        editLayout.setMaxCount(maxCount)
    }

    // Count Range
    @JvmStatic
    fun setCountRange(editLayout: HXTextInputLayout, maxLength: Int) {
        editLayout.setEditTextRange(1, maxLength, 11)
    }

    // Text binding
    @JvmStatic
    fun getText(editLayout: HXTextInputLayout): String {
        return editLayout.getText()
    }

    @JvmStatic
    fun setText(editLayout: HXTextInputLayout, s: String?) {
        // Skipping equal text stops the view-to-model-to-view loop that would otherwise fire the
        // change listener again; null or empty values never clear the field.
        if (!s.isNullOrEmpty() && editLayout.getText() != s) {
            editLayout.setText(s)
        }
    }

}
