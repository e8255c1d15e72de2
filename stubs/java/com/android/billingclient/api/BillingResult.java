// Stand-in for Google Play Billing (not rebuilt, not served from a reachable registry): the
// service connects but there is no store here, so product queries give bare details of the asked
// ids, no purchases are owned, and a billing flow ends unpaid (BILLING_UNAVAILABLE) unless a
// test has called BillingClient.setPurchaseForTest.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }
}
