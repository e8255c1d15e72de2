// Stand-in for Google Play Billing (not rebuilt, not served from a reachable registry): the
// service connects but there is no store here, so product queries give bare details of the asked
// ids, no purchases are owned, and a billing flow ends unpaid (BILLING_UNAVAILABLE) unless a
// test has called BillingClient.setPurchaseForTest.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        /**
         * The arguments are dropped here; the real params carry the chosen product and offer to
         * the purchase screen.
         */
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(); }
    }

    public static final class ProductDetailsParams {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Builder setProductDetails(ProductDetails productDetails) { return this; }

            public Builder setOfferToken(String offerToken) { return this; }

            public ProductDetailsParams build() { return new ProductDetailsParams(); }
        }
    }
}
