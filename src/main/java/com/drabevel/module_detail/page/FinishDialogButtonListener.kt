/*
 * The positive button dismisses the dialog before finishing the activity. The negative button has
 * no action here.
 */
package com.drabevel.module_detail.page

import com.drabevel.common.widget.dialog.MessageDialog

class FinishDialogButtonListener(val dialog: MessageDialog, val activity: DetailActivity) :
    MessageDialog.ButtonListener {
    override fun onPositive() {
        this.dialog.dismiss()
        this.activity.finish()
    }

    override fun onNegative() {
    }
}
