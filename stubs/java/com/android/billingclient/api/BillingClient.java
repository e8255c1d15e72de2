// Stand-in for Google Play Billing (not rebuilt, not served from a reachable registry): the
// service connects but there is no store here, so product queries give bare details of the asked
// ids, no purchases are owned, and a billing flow ends unpaid (BILLING_UNAVAILABLE) unless a
// test has called BillingClient.setPurchaseForTest.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
    }

    private static Purchase testPurchase;
    private static final Set<String> purchasedTokens = new HashSet<>();
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** Test-only: the purchase the next billing flow reports as paid. */
    public static void setPurchaseForTest(Purchase purchase) { testPurchase = purchase; }

    /** The store's answer on a purchase token: bought through a billing flow here. */
    public static boolean isPurchased(String purchaseToken) { return purchasedTokens.contains(purchaseToken); }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    /**
     * Calls back at once on the caller's thread; the real client reports the setup later, after
     * binding to the Play service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() { ready = false; }

    public boolean isReady() { return ready; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (params.products != null) for (QueryProductDetailsParams.Product p : params.products) details.add(new ProductDetails(p.productId));
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), new QueryProductDetailsResult(details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // Any product type gives an empty list here, even after a paid billing flow.
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), Collections.<Purchase>emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = testPurchase != null ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no store in this build");
        List<Purchase> purchases = testPurchase != null ? Collections.singletonList(testPurchase) : null;
        if (testPurchase != null) purchasedTokens.add(testPurchase.getPurchaseToken());
        testPurchase = null;
        // The listener runs before this method returns; the real client calls it only after the
        // purchase screen closes.
        if (listener != null) listener.onPurchasesUpdated(result, purchases);
        return result;
    }
}
