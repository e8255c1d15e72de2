/*
 * Purchase confirmation dialog listener that starts the pre-buy step only on the positive button.
 */
package com.drabevel.module_me.page.vip

import com.drabevel.common.widget.dialog.MessageDialog

class PreBuyConfirmListener(private val dialog: MessageDialog, private val activity: VIPActivity) : MessageDialog.ButtonListener {
    override fun onPositive() {
        dialog.dismiss()
        // The dialog is dismissed first, then pre-buy runs with true.
        activity.preBuyFromCallback(true)
    }

    override fun onNegative() {
        dialog.dismiss()
    }
}
