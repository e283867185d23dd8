package com.android.billingclient.api;

// Stand-in for Google Play Billing: no store exists here, so it answers unpaid (a purchase flow
// ends in USER_CANCELED) unless a test has set a purchase with BillingClient.setPurchaseForTesting.

/**
 * The purchase to acknowledge, by token.
 */
public class AcknowledgePurchaseParams {

    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
