package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads: no ad service exists here, so every load fails.

import android.content.Context;

/**
 * A banner size in dp.
 */
public final class AdSize {

    /** Height in dp of the anchored banner this stand-in hands out. */
    private static final int ANCHORED_BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed here, while the real adaptive size depends on the screen.
        return new AdSize(width, ANCHORED_BANNER_HEIGHT);
    }
}
