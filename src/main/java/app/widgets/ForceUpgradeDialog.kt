/*
 * Fills upgrade_dialog with the force title and tip and removes the cancel button, leaving only
 * confirm, which calls the listener. A click doesn't dismiss the dialog; the listener decides what
 * follows.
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
 * Blocking upgrade dialog for a build below the minimum version: the minimum version's tip and an
 * "Update" button only.
 */
class ForceUpgradeDialog(context: Context, private val upgradeInfo: UpgradeInfo) : Dialog(context) {

    interface OnUpgradeListener {
        fun onConfirm()
    }

    private var upgradeListener: OnUpgradeListener? = null

    fun setOnUpgradeListener(listener: OnUpgradeListener) {
        upgradeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_dialog)
        findViewById<TextView>(R.id.upgrade_title).setText(R.string.upgrade_force_title)
        findViewById<TextView>(R.id.upgrade_content).text =
            upgradeInfo.min_version?.upgrade_tip ?: context.getString(R.string.upgrade_dialog_content)
        // GONE rather than INVISIBLE, so the removed button takes no space.
        findViewById<View>(R.id.upgrade_cancel).visibility = View.GONE
        findViewById<View>(R.id.upgrade_confirm).setOnClickListener { upgradeListener?.onConfirm() }
    }
}
