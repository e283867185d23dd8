package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import dalrerex.com.freebooks.activities.ActivityLanding;
import dalrerex.com.freebooks.activities.ActivitySplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        StubServerSupport.start();
    }

    @Test
    public void registersTheDeviceKeepsTheTokenAndOpensTheLanding() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        StubServerSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityLanding.class.getName(), next.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(GlobalApp.getInstance().getSessionToken()));
    }
}
