/*
 * Dialog listener where confirm does nothing and cancel closes the dialog.
 */
package com.drabevel.module_me.page.vip

import dialog.CommonDialog

class ReturnDialogListener(private val dialog: CommonDialog) : CommonDialog.ActionListener {
    override fun onConfirm() {
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
