/*
 * Restarts the app when connectivity returns. On a broadcast where the active network is connected
 * and GlobalApp reports the landing activity as visible, it schedules the splash activity to
 * launch shortly and then ends the process. In any other state the broadcast is ignored.
 */
package dalrerex.com.freebooks.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.activities.ActivitySplash;

/**
 * A broadcast receiver that listens for network changes
 *
 * Restarts the app from the splash screen once the network is connected
 * while the landing activity is visible.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    private final String TAG = NetworkStatusReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // All three conditions must hold. Because && short-circuits, getActiveNetworkInfo is
        // checked for null before isConnected is called on it.
        if (context != null &&
                ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo() != null &&
                ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo().isConnected() &&
                GlobalApp.getInstance().landingActivityVisible) {

            Intent mStartActivity = new Intent(context, ActivitySplash.class);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            int mPendingIntentId = 10004639;
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code,
            // so repeated broadcasts leave a single scheduled launch.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm is set on the wall clock about 100 ms from now. It must be set before the
            // process exits so that the launch still happens afterwards.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            System.exit(0);

        }
    }

}
