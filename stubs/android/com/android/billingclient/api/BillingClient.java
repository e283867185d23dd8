package com.android.billingclient.api;

// Stand-in for Google Play Billing: no store exists here, so it answers unpaid (a purchase flow
// ends in USER_CANCELED) unless a test has set a purchase with BillingClient.setPurchaseForTesting.

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The store connection. It always connects, knows one product, and answers every listener on the
 * main looper.
 */
public class BillingClient {

    /** The only product the store sells, a subscription. */
    private static final String KNOWN_SKU = "unlimited_downloads";

    /** Purchase set by a test, reported by the next purchase flow for its sku. */
    private static Purchase purchaseForTesting;
    /** Purchases reported to the app, by token. */
    private static final Map<String, Purchase> ownedPurchases = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the next purchase flow for this sku reports a purchased, unacknowledged
     * purchase of it instead of USER_CANCELED.
     */
    public static void setPurchaseForTesting(String sku) {
        purchaseForTesting = new Purchase(sku, UUID.randomUUID().toString());
    }

    /**
     * Setup always succeeds and never disconnects here, unlike Play Billing, where setup can fail
     * and onBillingServiceDisconnected can follow.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.skusList) {
            if (KNOWN_SKU.equals(sku) && SkuType.SUBS.equals(params.skuType)) skuDetailsList.add(new SkuDetails(sku));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), skuDetailsList));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = purchaseForTesting;
        if (purchase != null && purchase.getSkus().contains(params.skuDetails.getSku())) {
            purchaseForTesting = null;
            ownedPurchases.put(purchase.getPurchaseToken(), purchase);
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = ownedPurchases.get(params.purchaseToken);
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        if (purchase != null) {
            purchase.acknowledged = true;
            responseCode = BillingResponseCode.OK;
        }
        BillingResult result = new BillingResult(responseCode);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This builds without a listener or enablePendingPurchases, unlike Play Billing, whose
         * build() throws.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
