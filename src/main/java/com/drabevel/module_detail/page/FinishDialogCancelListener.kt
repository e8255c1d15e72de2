/*
 * Cancelling the dialog dismisses it and then finishes the activity, the same as the positive
 * button in FinishDialogButtonListener.
 */
package com.drabevel.module_detail.page

import com.drabevel.common.widget.dialog.MessageDialog

class FinishDialogCancelListener(val dialog: MessageDialog, val activity: DetailActivity) :
    MessageDialog.CancelListener {
    override fun onCancel() {
        this.dialog.dismiss()
        this.activity.finish()
    }
}
