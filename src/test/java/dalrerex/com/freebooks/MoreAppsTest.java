/*
 * Checks MoreAppsActivity's list of other apps. The app registers and fetches two apps from the
 * stub server, and tapping a row opens that app's link. After the activity is destroyed and the
 * API URL moved to an address with no server, a new activity must show the same two apps from the
 * Room database cache. setUp empties that database so the cache can only have been filled during
 * the test.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.data.database.AppDatabase;
import dalrerex.com.freebooks.more_apps.MoreAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Before
    public void setUp() throws InterruptedException {
        // Only the server is started; the test checks that the activity's own registration leaves
        // a session token behind.
        StubServerSupport.start();
        // The database is a process-wide singleton: start from an empty cache, off the main thread.
        Thread clear = new Thread(() -> AppDatabase.Companion.getInstance(GlobalApp.getInstance()).clearAllTables());
        clear.start();
        // Joining waits for the clear to finish before any activity is built.
        clear.join();
    }

    private static String name(RecyclerView list, int position) {
        // The list must be measured and laid out at a fixed 1080 by 1920 size so the layout
        // manager has placed its rows before findViewByPosition is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.app_name)).getText().toString();
    }

    private static RecyclerView shownApps(MoreAppsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_more_apps);
        // Waits until the list is visible and its adapter holds exactly 2 apps, then checks their
        // order by name.
        StubServerSupport.waitFor(() -> list.getVisibility() == View.VISIBLE
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Pocket Atlas", name(list, 0));
        assertEquals("Night Reader", name(list, 1));
        return list;
    }

    @Test
    public void registersFetchesCachesAndOpensTheApps() {
        ActivityController<MoreAppsActivity> first = Robolectric.buildActivity(MoreAppsActivity.class).setup();
        RecyclerView list = shownApps(first.get());
        assertFalse(TextUtils.isEmpty(GlobalApp.getInstance().getSessionToken()));

        // Row 1 is the second app; tapping it starts a VIEW intent for that app's link.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent link = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.org/apps/night-reader"), link.getData());
        // Takes the first activity through pause, stop and destroy, so the second start cannot
        // reuse its state.
        first.pause().stop().destroy();

        // With the server unreachable the next start is served from the cache.
        String api = System.getProperty("freebooks.api.url");
        // The system property sets the base URL the API requests use; this one has no server
        // behind it.
        System.setProperty("freebooks.api.url", "http://127.0.0.1:9/api/");
        try {
            shownApps(Robolectric.buildActivity(MoreAppsActivity.class).setup().get());
        } finally {
            // The old URL is put back in finally, so later tests use the stub server even when
            // this check fails.
            System.setProperty("freebooks.api.url", api);
        }
    }
}
