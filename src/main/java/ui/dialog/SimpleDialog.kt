/*
 * Shows a fixed layout in the shared dialog theme that neither back press nor an outside touch can
 * close, so only code holding the instance can dismiss it.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.res4.LayoutIds
import app.res4.StyleAndLayoutIds

class SimpleDialog(context: Context) : Dialog(context, StyleAndLayoutIds.dialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(context)
        setContentView(layoutInflater.inflate(LayoutIds.simpleDialogLayout, null))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
