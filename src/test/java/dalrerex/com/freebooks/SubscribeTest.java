/*
 * Presses the subscribe screen's try button with and without a purchase preset on the billing
 * client. Each test checks the toast, whether the activity finishes with RESULT_OK, and whether
 * the app still shows ads. The paid case then opens the series screen to see its banner frame
 * hidden and empty.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;

import dalrerex.com.freebooks.activities.ActivitySeries;
import dalrerex.com.freebooks.activities.SubscribeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /** The billing stand-in keeps a purchase set for testing in a static field; start each test without one. */
    @Before
    public void clearPendingPurchase() throws Exception {
        StubServerSupport.start();
        // getDeclaredField throws if the billing class on the test classpath has no such field,
        // and every test then fails in this setup.
        Field purchase = BillingClient.class.getDeclaredField("purchaseForTesting");
        purchase.setAccessible(true);
        // A null target sets a static field, and the null value clears any purchase an earlier
        // test left.
        purchase.set(null, null);
    }

    @Test
    public void tryWhileUnpaidShowsTheCancelledMessageAndChangesNothing() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();

        activity.findViewById(R.id.button_try).performClick();
        StubServerSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.you_have_cancelled_the_subscription), ShadowToast.getTextOfLatestToast());
        // An unpaid attempt leaves ads on and the activity open.
        assertTrue(GlobalApp.getInstance().shouldShowAds());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchaseIsAcknowledgedSavesProFinishesWithOkAndStopsBanners() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // The purchase is preset after setup() but before the click, so it is found when the
        // purchase flow starts.
        BillingClient.setPurchaseForTesting("unlimited_downloads");

        activity.findViewById(R.id.button_try).performClick();
        StubServerSupport.waitFor(activity::isFinishing);

        assertEquals(activity.getString(R.string.message_success_complete_subscription), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The paid state holds app-wide, so the series screen built next also leaves its banner
        // out.
        assertFalse(GlobalApp.getInstance().shouldShowAds());

        ActivitySeries series = Robolectric.buildActivity(ActivitySeries.class).setup().get();
        ViewGroup banner = series.findViewById(R.id.frame_layout_adview);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
