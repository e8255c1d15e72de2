/*
 * Dialog listener that closes the dialog on either button.
 */
package com.drabevel.module_me.page.vip

import dialog.CommonDialog

class WhileDialogListener(private val dialog: CommonDialog) : CommonDialog.ActionListener {
    override fun onConfirm() {
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
