/*
 * Drives ActivityLanding against the stub server. The tests cover the category tabs and their
 * rows, the empty layout on a rejected token, and where each drawer item leads. They also cover
 * the banner removed after a subscription result, and the visibility flag with the connectivity
 * receiver. The drawer is read from the activity's private mDrawer field by reflection. Clicks go
 * through the drawer's own item-click listener, which is the activity itself, so each handler runs
 * without any view-level clicking. The started intents are then read back in order from the
 * activity's shadow.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.fastadapter.IExpandable;

import dalrerex.com.freebooks.activities.ActivityAuthor;
import dalrerex.com.freebooks.activities.ActivityCategoryDetails;
import dalrerex.com.freebooks.activities.ActivityDownload;
import dalrerex.com.freebooks.activities.ActivityFavorite;
import dalrerex.com.freebooks.activities.ActivityLanding;
import dalrerex.com.freebooks.activities.ActivitySearch;
import dalrerex.com.freebooks.activities.ActivitySeries;
import dalrerex.com.freebooks.activities.SubscribeActivity;
import dalrerex.com.freebooks.activities.drawer.DrawerConstant;
import dalrerex.com.freebooks.model.CategoryNew;
import dalrerex.com.freebooks.more_apps.MoreAppsActivity;
import dalrerex.com.freebooks.utils.NetworkStatusReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    @Before
    public void setUp() {
        // The server is started and the app registered before each test, so the landing screen's
        // requests are sent with a token the server issued.
        StubServerSupport.start();
        StubServerSupport.register();
    }

    @Test
    public void showsFictionAndNonFictionCategoriesWithCountsAndARowOpensItsCategory() {
        // setup() takes the activity through create, start, resume and visible.
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        ViewPager pager = landing.findViewById(R.id.title_view_pager);
        // Waits until the adapter is set, both tab pages exist and the second page's list has
        // rows, so both lists have been filled.
        StubServerSupport.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2
                && ((RecyclerView) pager.getChildAt(1).findViewById(R.id.fiction_book_recycler_view)).getChildCount() > 0);

        TabLayout tabs = landing.findViewById(R.id.title_tab_layout);
        assertEquals("Fiction", tabs.getTabAt(0).getText().toString());
        assertEquals("Non-Fiction", tabs.getTabAt(1).getText().toString());
        // With categories loaded, the empty layout stays hidden.
        assertEquals(View.GONE, landing.findViewById(R.id.category_recycler_view_empty_layout).getVisibility());
        RecyclerView fiction = pager.getChildAt(0).findViewById(R.id.fiction_book_recycler_view);
        RecyclerView nonFiction = pager.getChildAt(1).findViewById(R.id.fiction_book_recycler_view);
        // Each row reads as title, space, count, as built by rows().
        assertEquals(List.of("Adventure 18", "Mystery 6"), rows(fiction));
        assertEquals(List.of("History 5", "Science 5"), rows(nonFiction));

        // Tapping the first fiction row starts ActivityCategoryDetails with that category
        // parcelled under the CATEGORY key.
        fiction.getChildAt(0).performClick();
        Intent details = shadowOf(landing).getNextStartedActivity();
        assertEquals(ActivityCategoryDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Adventure", ((CategoryNew) details.getParcelableExtra("CATEGORY")).getTitle());
    }

    /** A token the server did not issue gets a 401: no categories, so the empty layout shows. */
    @Test
    public void showsTheEmptyLayoutWhenNoCategoriesCame() {
        // A token the server never issued makes the category request fail.
        GlobalApp.getInstance().setSessionToken("not-issued");
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        View empty = landing.findViewById(R.id.category_recycler_view_empty_layout);
        StubServerSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // When the list is empty, the pager and tabs are hidden and only the empty layout shows.
        assertEquals(View.GONE, landing.findViewById(R.id.title_view_pager).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.title_tab_layout).getVisibility());
    }

    @Test
    public void drawerItemsStartTheirScreens() throws Exception {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        ShadowActivity shadow = shadowOf(landing);
        Drawer drawer = drawer(landing);
        // The landing activity is itself the drawer's click listener, so click() drives its own
        // handler.
        assertSame(landing, drawer.getOnDrawerItemClickListener());

        // Each pair is a drawer identifier and the activity class it is expected to start.
        Object[][] routes = {
                {DrawerConstant.BOOKS_DOWNLOADED, ActivityDownload.class},
                {DrawerConstant.BOOKS_SEARCH, ActivitySearch.class},
                {DrawerConstant.BOOKS_FAVORITES, ActivityFavorite.class},
                {DrawerConstant.AUTHORS_BROWSER, ActivityAuthor.class},
                {DrawerConstant.SERIES, ActivitySeries.class},
                {DrawerConstant.MORE_APPS, MoreAppsActivity.class}};
        for (Object[] route : routes) {
            click(drawer, (int) route[0]);
            Intent started = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            // None of these routes sets the search extra; only the author-search item sets it,
            // checked below.
            assertFalse(started.getBooleanExtra("search", false));
        }

        click(drawer, DrawerConstant.AUTHORS_SEARCH);
        Intent authorSearch = shadow.getNextStartedActivity();
        assertEquals(ActivityAuthor.class.getName(), authorSearch.getComponent().getClassName());
        assertTrue(authorSearch.getBooleanExtra("search", false));

        // Upgrading is the one route started for a result, with request code 4533.
        click(drawer, DrawerConstant.UPGRADE_TO_PREMIUM);
        ShadowActivity.IntentForResult subscribe = shadow.getNextStartedActivityForResult();
        assertEquals(SubscribeActivity.class.getName(), subscribe.intent.getComponent().getClassName());
        assertEquals(4533, subscribe.requestCode);
        // Drops the next plain started intent so that the report-issue check reads its own intent.
        shadow.getNextStartedActivity();

        click(drawer, DrawerConstant.REPORT_ISSUE);
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent's data is mailto: followed by the address from the report_issue_email
        // string resource.
        assertEquals("mailto:" + landing.getString(R.string.report_issue_email), mail.getDataString());

        click(drawer, DrawerConstant.RATE_US);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate us opens the store page built from the package name.
        assertEquals("market://details?id=dalrerex.com.freebooks", rate.getDataString());
    }

    /** The banner is built while ads show; the subscribe screen's RESULT_OK for 4533 takes it away once pro. */
    @Test
    public void bannerGoesOnceTheSubscriptionReturnsOk() throws Exception {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        ViewGroup banner = landing.findViewById(R.id.activity_landing_bottom_banner_adView);
        StubServerSupport.waitFor(() -> true);
        // While ads show, the banner container holds one ad view, which is still hidden.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());

        click(drawer(landing), DrawerConstant.UPGRADE_TO_PREMIUM);
        Intent intent = shadowOf(landing).getNextStartedActivityForResult().intent;
        // The subscribe screen is built from the same intent the landing screen launched.
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        // The billing client is told to report the unlimited_downloads purchase before the tap.
        BillingClient.setPurchaseForTesting("unlimited_downloads");
        subscribe.findViewById(R.id.button_try).performClick();
        // The subscribe screen finishes once the purchase is handled; the wait runs until then.
        StubServerSupport.waitFor(subscribe::isFinishing);

        // Hands the subscribe screen's result code and intent back to the landing screen, as the
        // system would.
        shadowOf(landing).receiveResult(intent, shadowOf(subscribe).getResultCode(), shadowOf(subscribe).getResultIntent());
        assertEquals(View.GONE, banner.getVisibility());
        // Once pro, the container is hidden and its ad view removed.
        assertEquals(0, banner.getChildCount());
    }

    /** Visible flag follows resume and pause; while not visible a connectivity change does nothing. */
    @Test
    public void visibilityFlagAndNetworkReceiverLeaveTheAppAloneWhenNotVisible() {
        ActivityController<ActivityLanding> controller = Robolectric.buildActivity(ActivityLanding.class).setup();
        // onResume sets the app-wide landingActivityVisible flag and onPause clears it.
        assertTrue(GlobalApp.getInstance().landingActivityVisible);
        controller.pause();
        assertFalse(GlobalApp.getInstance().landingActivityVisible);

        Context app = GlobalApp.getInstance();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(change, 0);
        // Exactly one manifest receiver answers the connectivity action, and it is
        // NetworkStatusReceiver.
        assertEquals(1, receivers.size());
        assertEquals(NetworkStatusReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // The receiver is called directly while the landing screen is paused, so it should leave
        // everything alone; no alarm is scheduled as a result.
        new NetworkStatusReceiver().onReceive(app, change);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    private static Drawer drawer(ActivityLanding landing) throws Exception {
        // mDrawer is private, so reflection with setAccessible is needed to reach it.
        java.lang.reflect.Field field = ActivityLanding.class.getDeclaredField("mDrawer");
        field.setAccessible(true);
        return (Drawer) field.get(landing);
    }

    /** Finds the item, also among the expandable items' sub-items, and clicks it through the drawer's listener. */
    private static void click(Drawer drawer, long identifier) {
        // Works on a copy so that appending sub-items never changes the drawer's own list.
        // Sub-items go to the end and are searched after all top-level items, breadth first.
        List<IDrawerItem> items = new ArrayList<>(drawer.getDrawerItems());
        for (int i = 0; i < items.size(); i++) {
            IDrawerItem item = items.get(i);
            if (item.getIdentifier() == identifier) {
                // The index in the flattened copy is passed as the position, and the view is null.
                // A handler that reads either value would see these test values.
                drawer.getOnDrawerItemClickListener().onItemClick(null, i, item);
                return;
            }
            if (item instanceof IExpandable && ((IExpandable) item).getSubItems() != null) {
                items.addAll(((IExpandable) item).getSubItems());
            }
        }
        // Reached only when no item, top-level or nested, has the identifier.
        throw new AssertionError("no drawer item " + identifier);
    }

    private static List<String> rows(RecyclerView list) {
        // Reads only the rows currently attached as children; rows not yet laid out are left out.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.category_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.category_count)).getText());
        }
        return rows;
    }
}
