package com.google.android.gms.ads.interstitial;

// Stand-in for Google Mobile Ads: no ad service exists here, so every load fails.

import com.google.android.gms.ads.LoadAdError;

/**
 * Result of {@link InterstitialAd#load}; subclasses override the ones they need.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
