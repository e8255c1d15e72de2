// Stand-in for Google Play Billing (not rebuilt, not served from a reachable registry): the
// service connects but there is no store here, so product queries give bare details of the asked
// ids, no purchases are owned, and a billing flow ends unpaid (BILLING_UNAVAILABLE) unless a
// test has called BillingClient.setPurchaseForTest.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) { this.productId = productId; }

    public String getProductId() { return productId; }

    /** No store offers here (null, as for a product the store has no offer for). */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }

    /**
     * Fixed values here: an empty offer token, no pricing phases, and zero or empty price fields.
     */
    public static final class SubscriptionOfferDetails {
        public String getOfferToken() { return ""; }

        public PricingPhases getPricingPhases() { return new PricingPhases(); }
    }

    public static final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() { return Collections.emptyList(); }
    }

    public static final class PricingPhase {
        public int getBillingCycleCount() { return 0; }

        public String getFormattedPrice() { return ""; }

        public String getPriceCurrencyCode() { return ""; }
    }
}
