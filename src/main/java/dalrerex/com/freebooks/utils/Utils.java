package dalrerex.com.freebooks.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public class Utils {

    /**
     * Returns an anchored adaptive banner size for the current orientation, with its width in dp.
     */
    public static AdSize getBannerAdSize(Activity mActivity, View mAdView) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing by the density converts pixels to dp.
        float density = outMetrics.density;
        float adWidth = mAdView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }

        // Example: 1080 px at density 2.75 gives (int) 392.7, so 392 dp. The cast truncates the
        // fraction.
        int adWidthNumeric = (int) (adWidth / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidthNumeric);
    }

}
