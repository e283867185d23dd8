/*
 * Keeps the login session token in the app's default SharedPreferences, under a key read from a
 * string resource, and logs each call through the global app object.
 */
package dalrerex.com.freebooks.SharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;

public class PrefsManager {

	private final String TAG = "PrefsManager";

	private Context superContext = null;
	private final SharedPreferences mSharedPreferences;

	public PrefsManager(Context context) {
		superContext = context;
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void saveSessionToken(final String sessionToken) {

		GlobalApp.getInstance().writeLog(TAG, "saveSessionToken ++ ");
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(superContext.getResources().getString(R.string.sessionToken), sessionToken);
		// apply writes to disk in the background but updates the in-memory values at once, so a
		// following getSessionToken already sees the new token.
		editor.apply();
		GlobalApp.getInstance().writeLog(TAG, "saveSessionToken --");
	}

	public String getSessionToken() {

		GlobalApp.getInstance().writeLog(TAG, "getSessionToken ++ ");
		return mSharedPreferences.getString(superContext.getResources().getString(R.string.sessionToken), "");
	}
}
