/*
 * Feeds hand-built RemoteMessage bundles to the Firebase messaging service and reads what the
 * notification manager then holds. Bundles that carry "gcm.n." keys are posted on the "General"
 * channel with their title and body. A bundle with only plain data keys posts nothing.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import dalrerex.com.freebooks.notificaiton.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotification;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own service, created by
     * Robolectric through onCreate.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final NotificationManager manager =
            (NotificationManager) GlobalApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Reads the arguments as key, value, key, value; an odd count throws at keysAndValues[i + 1].
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private ShadowNotification latest() {
        // Exactly one notification must be active, so the second message in the first test
        // replaces the first notification rather than adding a second one.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("General", notification.getChannelId());
        return shadowOf(notification);
    }

    @Test
    public void aNotificationMessageIsPostedWithItsTitleAndBody() {
        // The notification body takes precedence over the data key "body", which is left unused.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "New book",
                "gcm.n.body", "Kidnapped is free today", "body", "unused"));
        assertEquals("New book", latest().getContentTitle().toString());
        assertEquals("Kidnapped is free today", latest().getBigText().toString());

        // No body: the data's body; no title: the app's name.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.body", "", "body", "Treasure Island is back"));
        assertEquals(GlobalApp.getInstance().getString(R.string.app_name), latest().getContentTitle().toString());
        assertEquals("Treasure Island is back", latest().getBigText().toString());
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        service.onMessageReceived(message("title", "New book", "body", "Kidnapped is free today"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
