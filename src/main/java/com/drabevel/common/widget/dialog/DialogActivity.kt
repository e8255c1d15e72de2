/*
 * Activity that only shows a non-cancelable MessageDialog whose texts and positive action depend
 * on the boolean extra vip_state. Either button dismisses the dialog and finishes the activity.
 * The companion flag isShowing is true from onCreate until onDestroy, so other code can tell
 * whether an instance is alive.
 */
package com.drabevel.common.widget.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.res4.StringIds
import app.intent.NavigationRouter

class DialogActivity : AppCompatActivity() {

    private var dialog: MessageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowing = true;
        var isVip: Boolean = intent.getBooleanExtra("vip_state",false)
        if (isVip){
            dialog = MessageDialog.Builder(this)
                .setTitle(getString(StringIds.dialogTitle))
                .setContent(getString(StringIds.vipStateMessage))
                .setPositiveText(getString(StringIds.vipStateConfirm))
                .setNegativeText(getString(StringIds.dialogCancel))
                .build()
        }else{
            dialog = MessageDialog.Builder(this)
                .setTitle(getString(StringIds.dialogTitle))
                .setContent(getString(StringIds.defaultMessage))
                .setPositiveText(getString(StringIds.defaultConfirm))
                .setNegativeText(getString(StringIds.dialogCancel))
                .build()
        }

        dialog?.setButtonListener(object : MessageDialog.ButtonListener{
            override fun onPositive() {
                // isVip is captured in onCreate, so the destination is fixed at creation: true
                // opens login or sign-up, false routes to the VIP page with source forceLogout.
                if (isVip){
                    NavigationRouter.openLoginOrSignUp()
                } else{
                    NavigationRouter.navigateToPath("/me/VIPActivity", bundleOf("source" to "forceLogout"))
                }
                dialog?.dismiss()
                finish()
            }

            override fun onNegative() {
                dialog?.dismiss()
                finish()
            }
        })

        // Together these leave the buttons as the only way to close the dialog, since
        // MessageDialog's Back handling also checks the cancelable flag.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

    }

    override fun onDestroy() {
        super.onDestroy()
        isShowing = false;
    }

    companion object{
        var isShowing:Boolean = false;
    }


}
