/*
 * Message dialog listener that, on the positive button, opens the URL from
 * AccountUrls.getVerifyEmailUrl in the web page route.
 */
package com.drabevel.module_me.page.vip

import android.os.Bundle
import com.drabevel.common.widget.dialog.MessageDialog
import app.intent.NavigationRouter
import account.urls.AccountUrls

class SimpleWebButtonListener(private val dialog: MessageDialog) : MessageDialog.ButtonListener {
    override fun onPositive() {
        dialog.dismiss()
        // The target route reads its address from the "url" bundle key.
        val bundle = Bundle()
        bundle.putString("url", AccountUrls.getVerifyEmailUrl())
        NavigationRouter.navigateToPath("/common/SimpleWebActivity", bundle)
    }

    override fun onNegative() {
        // Negative only closes the dialog, with no navigation.
        dialog.dismiss()
    }
}
