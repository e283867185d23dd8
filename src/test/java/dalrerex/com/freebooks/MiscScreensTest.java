/*
 * Covers the top seller page and helpers that no screen calls yet. The top seller page should load
 * a bundled asset into its WebView. The language dialog should list given languages and recreate
 * its host when a row is tapped. OrientationUtils should lock to the current rotation and unlock
 * to unspecified. RecyclerViewCacheUtil should cap the drawer's recycled-row pool at two per view
 * type, or keep all rows when the size is -1.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import dalrerex.com.freebooks.activities.ActivityLanding;
import dalrerex.com.freebooks.activities.ActivityTopSeller;
import dalrerex.com.freebooks.adapter.LanguageSelectorAdapter;
import dalrerex.com.freebooks.fragments.LanguageListFragment;
import dalrerex.com.freebooks.model.Language;
import dalrerex.com.freebooks.utils.OrientationUtils;
import dalrerex.com.freebooks.utils.RecyclerViewCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.Collections;

/** The top seller page and the helpers no screen calls yet: language dialog, orientation lock, drawer view cache. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {

    @Before
    public void setUp() {
        // Only the server is started here; nothing in these tests registers a session.
        StubServerSupport.start();
    }

    @Test
    public void topSellerShowsTheBundledPage() {
        ActivityTopSeller activity = Robolectric.buildActivity(ActivityTopSeller.class).setup().get();
        WebView web = activity.findViewById(R.id.webViewTopSeller);
        assertEquals("file:///android_asset/TopSeller.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void languageDialogShowsItsListAndARowRecreatesTheHost() {
        // The controller is kept so that host.get() shows the new instance after recreation.
        ActivityController<ActivityTopSeller> host = Robolectric.buildActivity(ActivityTopSeller.class).setup();
        AppCompatActivity first = host.get();
        LanguageListFragment dialog = LanguageListFragment.newInstance();
        dialog.show(first.getSupportFragmentManager(), "languages");
        // Waits until the dialog fragment has created its view.
        StubServerSupport.waitFor(() -> dialog.getView() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        ArrayList<Language> languages = new ArrayList<>();
        // Gson builds each Language from JSON that sets only its name.
        languages.add(new Gson().fromJson("{\"name\":\"English\"}", Language.class));
        languages.add(new Gson().fromJson("{\"name\":\"French\"}", Language.class));
        ((LanguageSelectorAdapter) list.getAdapter()).update(languages);
        StubServerSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("French", ((TextView) list.getChildAt(1).findViewById(R.id.title_language)).getText().toString());

        list.getChildAt(0).performClick();
        // Tapping a row recreates the host, seen as the controller now holding a different
        // activity instance.
        StubServerSupport.waitFor(() -> host.get() != first);
        // The recreated host holds no fragments, so the dialog does not come back.
        assertTrue(host.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void orientationLocksToTheCurrentOneAndUnlocksToTheManifests() {
        ActivityTopSeller portrait = Robolectric.buildActivity(ActivityTopSeller.class).setup().get();
        // With the default portrait configuration and no rotation, the lock picks plain portrait.
        OrientationUtils.lockOrientation(portrait);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        OrientationUtils.unlockOrientation(portrait);
        // Unlocking sets UNSPECIFIED.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, portrait.getRequestedOrientation());

        // landscape, turned the other way
        RuntimeEnvironment.setQualifiers("+land");
        // Landscape plus a 270-degree display rotation is the upside-down landscape case, so the
        // lock must choose REVERSE_LANDSCAPE rather than LANDSCAPE.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        ActivityTopSeller landscape = Robolectric.buildActivity(ActivityTopSeller.class).setup().get();
        OrientationUtils.lockOrientation(landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, landscape.getRequestedOrientation());
    }

    @Test
    public void theLandingsDrawerKeepsAtMostTwoSpareRowsPerType() {
        // ActivityLanding hands its drawer rows to RecyclerViewCacheUtil with a cache size of 2
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        RecyclerView drawer = landing.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        RecyclerView.Adapter<?> adapter = drawer.getAdapter();
        // Row 1's view type is the type checked; shown is how many drawer rows are currently
        // attached.
        int primary = adapter.getItemViewType(1), shown = drawer.getChildCount(); // row 1: Categories
        int primaryShown = 0;
        for (int i = 0; i < shown; i++) {
            primaryShown += adapter.getItemViewType(i) == primary ? 1 : 0;
        }
        // More than two rows of that type must be on screen, or the cap of two could not be seen
        // at work.
        assertTrue(primaryShown > 2);
        // every shown row goes back to the pool; the pool the helper set keeps two of a type
        drawer.swapAdapter(adapter, true);
        // The pool keeps only 2 rows of the type even though more were recycled.
        assertEquals(2, drawer.getRecycledViewPool().getRecycledViewCount(primary));
    }

    @Test
    public void aCacheSizeOfMinusOneKeepsEveryRecycledRow() {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        RecyclerView drawer = landing.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        int primary = drawer.getAdapter().getItemViewType(1); // row 1: Categories
        // Applying the helper again with a size of -1 replaces the cap of two; a one-item list is
        // enough for the call.
        new RecyclerViewCacheUtil<IDrawerItem>().withCacheSize(-1).apply(drawer, Collections.singletonList(new PrimaryDrawerItem()));
        // every shown row goes back to the pool, which now keeps all of them
        drawer.swapAdapter(drawer.getAdapter(), true);
        // With -1 the pool keeps more than two rows of the type, so no cap applies.
        assertTrue(drawer.getRecycledViewPool().getRecycledViewCount(primary) > 2);
    }
}
