package com.android.billingclient.api;

// Stand-in for Google Play Billing: no store exists here, so it answers unpaid (a purchase flow
// ends in USER_CANCELED) unless a test has set a purchase with BillingClient.setPurchaseForTesting.

/**
 * The store's answer to a call.
 */
public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
