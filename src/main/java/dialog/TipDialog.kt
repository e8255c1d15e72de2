/*
 * Wraps a MessageDialog built once from the constructor's texts, and passes show, dismiss and the
 * button listener straight to it; the cancelable flag is set right after building.
 */
package dialog

import android.content.Context
import android.widget.TextView
import app.res4.ViewIds
import com.drabevel.common.widget.dialog.MessageDialog

/**
 * The VIP screen's two-button notice: a MessageDialog built from its title, message and button
 * texts; cancelable says whether the back key closes it.
 */
class TipDialog(
    context: Context,
    cancelable: Boolean,
    title: String,
    content: String,
    positiveText: String,
    negativeText: String
) {
    private val dialog = MessageDialog.Builder(context).setTitle(title).setContent(content)
        .setPositiveText(positiveText).setNegativeText(negativeText).build()

    init {
        dialog.setCancelable(cancelable)
    }

    fun setButtonListener(listener: MessageDialog.ButtonListener?) = dialog.setButtonListener(listener)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    /** The colour of the positive button's text, for a dialog already shown. */
    var positiveColor: Int = 0
        set(value) {
            field = value
            // The colour is kept in the field either way, but it reaches the button only if the
            // button's view is found now; when findViewById returns null the call is skipped.
            dialog.findViewById<TextView>(ViewIds.positiveButton)?.setTextColor(value)
        }
}
