// Stand-in for Google Play Billing (not rebuilt, not served from a reachable registry): the
// service connects but there is no store here, so product queries give bare details of the asked
// ids, no purchases are owned, and a billing flow ends unpaid (BILLING_UNAVAILABLE) unless a
// test has called BillingClient.setPurchaseForTest.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final String purchaseToken;

    /**
     * The token is passed in separately here; the real Purchase reads it from the JSON.
     */
    public Purchase(String originalJson, String signature, String purchaseToken) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getPurchaseToken() { return purchaseToken; }

    /** The purchased product, from the purchase's JSON. */
    public List<String> getProducts() { return Collections.singletonList(json().optString("productId")); }

    public long getPurchaseTime() { return json().optLong("purchaseTime"); }

    private JSONObject json() {
        try {
            return new JSONObject(originalJson);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }
}
