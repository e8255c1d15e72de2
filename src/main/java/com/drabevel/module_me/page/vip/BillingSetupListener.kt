/*
 * Turns the Play Billing client's setup result into a Google-service availability flag on the
 * activity and pushes that flag into the Rx emitter. On success it also starts the activity's
 * product and purchase queries; a later disconnect only clears the flag.
 */
package com.drabevel.module_me.page.vip

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.reactivex.rxjava3.core.ObservableEmitter as ValueSink
import app.util2.LogUtils

class BillingSetupListener(private val activity: VIPActivity, private val sink: ValueSink<Boolean>) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is the billing library's OK code; any other code is treated as the
        // service being unavailable.
        if (billingResult.getResponseCode() == 0) {
            // The billing client is ready
            LogUtils.logDebug("VIPActivity", "onBillingSetupFinished==ok")
            activity.setGoogleServiceAvailable(true)
            // Emits the value read back from the activity rather than a literal, so subscribers
            // see the stored state.
            sink.onNext(activity.isGoogleServiceAvailable())
            // These queries run only after a successful setup.
            activity.checkAndQueryProductFromCallback()
            activity.queryPurchasesFromCallback()
        } else {
            LogUtils.logDebug("VIPActivity", "onBillingSetupFinished--error==${billingResult.getDebugMessage()}" + "====" + billingResult.getResponseCode())
            // No Google Play service
            activity.setGoogleServiceAvailable(false)
            sink.onNext(activity.isGoogleServiceAvailable())
        }
    }

    /**
     * No value is emitted here, so subscribers keep the last flag sent from setup.
     */
    override fun onBillingServiceDisconnected() {
        // billing client disconnected
        LogUtils.logDebug("VIPActivity", "onBillingServiceDisconnected")
        activity.setGoogleServiceAvailable(false)
    }
}
