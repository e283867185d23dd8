/*
 * Receives Firebase Cloud Messaging messages and, for those that carry a notification payload,
 * posts a system notification that opens ActivityLanding when tapped. The title falls back to the
 * app name, and the body falls back to the "body" entry of the data map. Every notification uses
 * id 0, so each new one replaces the one shown before.
 */
package dalrerex.com.freebooks.notificaiton;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.ActivityLanding;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	String channelId = "General";
	public int NOTIFICATION_ID = 0;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		// Data-only messages have no notification part, so nothing is posted for them.
		if (remoteMessage.getNotification() != null) {
			sendNotification(remoteMessage.getNotification().getTitle(),
					remoteMessage.getNotification().getBody(), remoteMessage.getData());
		}
	}

	private void sendNotification(String title, String messageBody, Map<String, String> remoteData) {
		Intent intent = new Intent(this, ActivityLanding.class);

		String finalMessage;
		// An empty or null notification body falls back to the data map's "body" value, which may
		// itself be absent.
		if (!TextUtils.isEmpty(messageBody)){
			finalMessage = messageBody;
		}else{
			finalMessage = remoteData.get("body");
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The request code is the same 0 that notify uses, so each message's intent takes the
		// place of the previous one. FLAG_ONE_SHOT lets the intent fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent,
				PendingIntent.FLAG_ONE_SHOT);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		SpannableString bold;
		if (title != null) {
			 bold = new SpannableString(title);
		} else {
			bold = new SpannableString(getString(R.string.app_name));
		}
		bold.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.min(3, bold.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
				channelId).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title != null ? title : getString(R.string.app_name)).setAutoCancel(true)
				.setSound(defaultSoundUri).setContentIntent(pendingIntent)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(finalMessage)).setColor(
						ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

		NotificationManager notificationManager = (NotificationManager) getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Notification channels exist only from Android O on. Creating the "General" channel again
		// on every message does not duplicate it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel = new NotificationChannel(channelId,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(mChannel);
		}
		notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
	}
}
