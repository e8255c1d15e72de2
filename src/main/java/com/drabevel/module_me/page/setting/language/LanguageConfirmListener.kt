/*
 * Handles the language dialog's buttons. Confirm shows the progress bar, saves the new code,
 * reports the change, applies the locale through LanguageApplier, schedules the restart and
 * dismisses the dialog. Cancel dismisses the dialog and closes the whole language screen.
 */
package com.drabevel.module_me.page.setting.language

import android.view.View
import app.language.LanguageApplier
import app.util2.PrefStore
import ui.dialog.ConfirmDialog

internal class LanguageConfirmListener(private val dialog: ConfirmDialog, private val activity: ChangeLanguageActivity, private val newLanguage: String) : ConfirmDialog.ConfirmDialogListener {

    override fun onConfirm() {
        activity.getProgressBar()?.visibility = View.VISIBLE
        PrefStore.putString("language", newLanguage)
        // Runs before anything updates mCurrentLanguage, so the event's before value is still the
        // old language.
        activity.notifyLanguageChanged(newLanguage)
        LanguageApplier.apply(activity)
        activity.restartWithDelay()
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
        activity.finish()
    }
}
