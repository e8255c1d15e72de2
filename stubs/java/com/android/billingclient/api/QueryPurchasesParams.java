// Stand-in for Google Play Billing (not rebuilt, not served from a reachable registry): the
// service connects but there is no store here, so product queries give bare details of the asked
// ids, no purchases are owned, and a billing flow ends unpaid (BILLING_UNAVAILABLE) unless a
// test has called BillingClient.setPurchaseForTest.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        /**
         * Ignored here; the real client returns purchases of this type.
         */
        public Builder setProductType(String productType) { return this; }

        public QueryPurchasesParams build() { return new QueryPurchasesParams(); }
    }
}
