package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads: no ad service exists here, so every load fails.

/**
 * An ad request; it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
