/*
 * Drives ActivityOLCategoryDetails against the stub server. Subject lists should hold only works
 * with a public scan, and a row should open the book's details. A subject should page by offset up
 * to its work count, and a scroll made while offline should not block later pages. subjectList
 * finds the pager page whose list has loaded, by matching its first title. delivered passes an
 * intent through a Parcel, as happens between activities, before the details activity is built
 * from it.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivityOLCategoryDetails;
import dalrerex.com.freebooks.model.OLBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open Library subjects in 15 tabs, public scans only, paged by offset, row to details. */
@RunWith(RobolectricTestRunner.class)
public class OpenLibraryTest {

    @Before
    public void setUp() {
        StubServerSupport.start();
    }

    @Test
    public void aBookWithoutPublicScanCrossesABundle() {
        // The public scan field is never set, so the null has to survive the round trip.
        OLBook book = new OLBook();
        book.setTitle("Emma");
        book.setCoverID(7);
        Bundle sent = new Bundle();
        sent.putParcelable("book", book);
        Parcel parcel = Parcel.obtain();
        // Writes the bundle to a parcel, rewinds it and reads it back with OLBook's class loader
        // so the book can be unparcelled.
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OLBook received = parcel.readBundle(OLBook.class.getClassLoader()).getParcelable("book");
        assertEquals("Emma", received.getTitle());
        assertEquals(7, received.getCoverID());
        assertNull(received.getPublicScan());
    }

    @Test
    public void subjectsListPublicScansAndOpenTheirDetails() {
        Activity activity = Robolectric.buildActivity(ActivityOLCategoryDetails.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.activity_ol_category_details_layout);
        // There are 15 tabs, from Art at index 0 to Science at index 14.
        assertEquals(15, tabs.getTabCount());
        assertEquals("Art", tabs.getTabAt(0).getText().toString());
        assertEquals("Science", tabs.getTabAt(14).getText().toString());

        // art has three works; The Story of Painting is no public scan
        RecyclerView art = subjectList(activity, "The Renaissance");
        // Three art works minus the one without a public scan leaves 2 rows.
        assertEquals(2, art.getAdapter().getItemCount());
        assertEquals("Lives of the Artists", text(art.getChildAt(1), R.id.book_title));

        art.getChildAt(1).performClick();
        // The details activity is built from the parcelled copy, so the book must survive
        // parcelling.
        Intent next = delivered(shadowOf(activity).getNextStartedActivity());
        Activity details = Robolectric.buildActivity(ActivityBookDetails.class, next).setup().get();
        assertEquals("Lives of the Artists", text(details, R.id.book_detail_title));
        assertEquals("Giorgio Vasari", text(details, R.id.book_detail_author));
        // the BookNew's id is the number in the work's key /works/OL1002W
        details.findViewById(R.id.book_detail_favorite).performClick();
        // Favouriting from the details screen stores the book under id 1002.
        assertEquals("Lives of the Artists", GlobalApp.getInstance().getFavoriteBookList().get(1002).getTitle());
    }

    @Test
    public void aSubjectPagesByOffsetUpToItsWorkCount() {
        Activity activity = Robolectric.buildActivity(ActivityOLCategoryDetails.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.category_view_pager)).setCurrentItem(8);
        // history: 522 works, one no public scan; pages of 500 -> 499 rows, then 22 more from offset 500
        RecyclerView history = subjectList(activity, "The Histories");
        // 500 fetched minus 1 without a public scan is 499 rows.
        assertEquals(499, history.getAdapter().getItemCount());
        // Scrolls near the end so that rows are attached and the next scroll reaches the bottom of
        // the list.
        history.scrollToPosition(490);
        StubServerSupport.waitFor(() -> history.getChildCount() > 0);
        history.scrollBy(0, 100_000);
        // The second page adds 22 rows from offset 500, so the count goes from 499 to 499 + 22 =
        // 521.
        StubServerSupport.waitFor(() -> history.getAdapter().getItemCount() == 521);
    }

    @Test
    public void aScrollMadeOfflineDoesNotStopLaterPages() {
        Activity activity = Robolectric.buildActivity(ActivityOLCategoryDetails.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.category_view_pager)).setCurrentItem(8);
        RecyclerView history = subjectList(activity, "The Histories");
        history.scrollToPosition(490);
        StubServerSupport.waitFor(() -> history.getChildCount() > 0);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the app see itself as offline; the old value is kept
        // to restore later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        history.scrollBy(0, 100_000);
        // The scroll made while offline loads nothing, so the count stays at 499.
        assertEquals(499, history.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // After going back online, scrolling up and then down again should start the load that was
        // skipped.
        history.scrollBy(0, -100);
        history.scrollBy(0, 100_000);
        StubServerSupport.waitFor(() -> history.getAdapter().getItemCount() == 521);
    }

    /** The pager page whose list shows the given first title. */
    private static RecyclerView subjectList(Activity activity, String firstTitle) {
        ViewPager pager = activity.findViewById(R.id.category_view_pager);
        // A one-element array holds the result, because the lambda can only capture an effectively
        // final variable.
        RecyclerView[] found = new RecyclerView[1];
        StubServerSupport.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = pager.getChildAt(i).findViewById(R.id.ol_book_recycler_view);
                // Pages without rows yet are skipped. If more than one page matches, the last one
                // checked wins.
                if (list.getChildCount() > 0 && firstTitle.equals(text(list.getChildAt(0), R.id.book_title))) {
                    found[0] = list;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The intent as another activity receives it: through a Parcel. */
    static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once the copy has been read out of it.
        parcel.recycle();
        return copy;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window's decor view for the id.
        return text(activity.getWindow().getDecorView(), id);
    }
}
