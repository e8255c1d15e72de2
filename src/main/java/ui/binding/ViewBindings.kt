package ui.binding

import app.res4.ColorIds
import com.drabevel.common.widget.HXRoundTextView
import com.drabevel.lib_ucenter.view.HXTextInputLayout

object ViewBindings {

    /**
     * Xử lý trạng thái của nút (màu sắc, trạng thái enabled)
     */
    @JvmStatic
    fun setButtonState(button: HXRoundTextView, enabled: Boolean) {
        // Enabled state and draw color are set together so the button never looks enabled while
        // ignoring clicks, or the reverse.
        button.isEnabled = enabled
        if (enabled) {
            // The color resource comes from ColorIds; both branches read through the button's
            // own context.
            button.setDrawColor(button.context.resources.getColor(ColorIds.buttonEnabledColor))
        } else {
            button.setDrawColor(button.context.resources.getColor(ColorIds.buttonDisabledColor))
        }
    }


    /**
     * Cho phép focus vào TextInputLayout
     */
    @JvmStatic
    fun requestFocusIf(textInputLayout: HXTextInputLayout, shouldFocus: Boolean) {
        // A false flag does nothing; it never clears focus that the layout already holds.
        if (shouldFocus) {
            textInputLayout.requestFocus()
        }
    }

    /**
     * Thiết lập OnEditorActionListener cho TextInputLayout
     */
    @JvmStatic
    fun setEditorActionListener(textInputLayout: HXTextInputLayout, listener: HXTextInputLayout.EditorActionListener) {
        textInputLayout.setOnEditorActionListener(listener)
    }
}
