package com.android.billingclient.api;

// Stand-in for Google Play Billing: no store exists here, so it answers unpaid (a purchase flow
// ends in USER_CANCELED) unless a test has set a purchase with BillingClient.setPurchaseForTesting.

/**
 * Told whether a purchase was acknowledged.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
