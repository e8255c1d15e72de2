/*
 * Fills upgrade_dialog with the given title and text and wires both buttons to the action
 * listener. Neither click dismisses the dialog; the listener has to.
 */
package app.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.drabevel.lib_ucenter.bean.UpgradeInfo
import com.drabevel.phone.R

/**
 * Optional upgrade dialog: the title and text given, the latest version's tip below them, and
 * "Update" / "Later" buttons reported to the action listener.
 */
class UpgradeDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val upgradeInfo: UpgradeInfo
) : Dialog(context) {

    interface OnActionListener {
        fun onConfirm()
        fun onCancel()
    }

    private var actionListener: OnActionListener? = null

    fun setActionListener(listener: OnActionListener) {
        actionListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_dialog)
        findViewById<TextView>(R.id.upgrade_title).text = title
        // A missing latest_version or description becomes "".
        val tip = upgradeInfo.latest_version?.description.orEmpty()
        // The tip goes on its own line under the text, so "New version" with tip "Fixes" shows two
        // lines. A null or empty tip shows the text alone.
        findViewById<TextView>(R.id.upgrade_content).text = if (tip.isEmpty()) content else "$content\n$tip"
        findViewById<View>(R.id.upgrade_confirm).setOnClickListener { actionListener?.onConfirm() }
        findViewById<View>(R.id.upgrade_cancel).setOnClickListener { actionListener?.onCancel() }
    }
}
