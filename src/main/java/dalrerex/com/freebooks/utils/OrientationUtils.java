package dalrerex.com.freebooks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

/**
 * A set of methods to help with Orientation Locking
 */
public class OrientationUtils {

    private OrientationUtils() {
    }

    public static void lockOrientationLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void lockOrientationPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Locks the orientation of the screen based on the current orientation of the device.
     * Handles the reverse orientations as well.
     *
     * @param activity current activity
     */
    public static void lockOrientation(Activity activity) {
        // Rotation alone does not tell portrait from landscape, because natural orientation
        // differs between phones and tablets. Both rotation and config.orientation are needed.
        Configuration config = activity.getResources().getConfiguration();

        // Check the current rotation of the display and freeze it.
        int rotation = ((WindowManager) activity.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int currentOrientation = config.orientation;

        // Handle top and bottom rotations for portrait and landscape respectively,
        // as well as positional complements (reverse)
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
            // Any other orientation value, such as undefined, leaves the requested orientation
            // unchanged.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
    }

    /**
     * Unlocks the orientation of the screen by setting it to the orientation
     * declared in the manifest for the activity.
     *
     * @param activity current activity
     */
    public static void unlockOrientation(Activity activity) {
        // This restores whatever the manifest declares, not the value in force before
        // lockOrientation. Calling it without an earlier lock still overrides any runtime request.
        activity.setRequestedOrientation(getManifestOrientation(activity));
    }

    /**
     * Returns the screenOrientation declared for this activity in the manifest.
     */
    private static int getManifestOrientation(Activity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            return packageManager.getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            // If the component cannot be found, it falls back to UNSPECIFIED, which lets the
            // system choose.
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }
}
