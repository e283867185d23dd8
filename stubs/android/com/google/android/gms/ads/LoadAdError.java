package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads: no ad service exists here, so every load fails.

/**
 * Why a load failed: always code 3 (no fill), since no ad service exists here.
 */
public class LoadAdError {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    private LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every load reports. */
    public static LoadAdError noAdService() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad service is available");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
