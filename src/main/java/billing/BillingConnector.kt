/*
 * Caches one BillingClient across calls. A later getInstance before release() returns the cached
 * client and ignores its context and listener. After release(), the next call builds a fresh
 * client.
 */
package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Holds the one billing client of the VIP screen: built on first use with the screen's purchase
 * listener, closed and dropped by release() when the screen goes away.
 */
object BillingConnector {
    private var client: BillingClient? = null

    fun getInstance(context: Context, listener: PurchasesUpdatedListener): BillingClient {
        return client ?: BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build()
            .also { client = it }
    }

    fun release() {
        client?.endConnection()
        client = null
    }
}
