package com.android.billingclient.api;

// Stand-in for Google Play Billing: no store exists here, so it answers unpaid (a purchase flow
// ends in USER_CANCELED) unless a test has set a purchase with BillingClient.setPurchaseForTesting.

/**
 * The product a purchase flow is for.
 */
public class BillingFlowParams {

    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
