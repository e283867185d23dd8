package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads: no ad service exists here, so every load fails.

/**
 * Banner events; subclasses override the ones they need.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
