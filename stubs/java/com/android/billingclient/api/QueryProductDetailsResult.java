// Stand-in for Google Play Billing (not rebuilt, not served from a reachable registry): the
// service connects but there is no store here, so product queries give bare details of the asked
// ids, no purchases are owned, and a billing flow ends unpaid (BILLING_UNAVAILABLE) unless a
// test has called BillingClient.setPurchaseForTest.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) { this.productDetailsList = productDetailsList; }

    public List<ProductDetails> getProductDetailsList() { return productDetailsList; }
}
