/*
 * Runs the search screen against the stub server with a registered session token. Each query is
 * typed in and sent with the keyboard's search key, and the test then runs the main looper until
 * the progress wheel is gone and the list holds the expected number of rows. The tests cover
 * result order, an empty query, the no-match view, opening a row's details, and paging. A next
 * page is asked for only by a downward scroll onto the last row, while no page is loading and a
 * network is active.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivitySearch;
import dalrerex.com.freebooks.model.BookNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ActivitySearch activity;
    private RecyclerView list;
    private View wheel;

    @Before
    public void setUp() {
        StubServerSupport.start();
        // A session token must be stored before the screen searches; register() fetches one from
        // the stub.
        StubServerSupport.register();
        activity = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        list = activity.findViewById(R.id.search_recycler_view);
        wheel = activity.findViewById(R.id.activity_search_progress_wheel);
    }

    /** Types the query and presses the keyboard's search key. */
    private void search(String query) {
        EditText edit = activity.findViewById(R.id.search_edit_text);
        edit.setText(query);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void waitForRows(int count) {
        // For a non-zero count, at least one row must be laid out, because title() reads rows
        // through findViewHolderForAdapterPosition, which gives null for a row that is not bound.
        StubServerSupport.waitFor(() -> wheel.getVisibility() == View.GONE && list.getAdapter().getItemCount() == count
                && (count == 0 || list.getChildCount() > 0));
    }

    private String title(int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.book_title)).getText().toString();
    }

    @Test
    public void searchActionListsMatchesAndARowOpensDetails() {
        search("island");
        waitForRows(2);
        assertEquals("The Mysterious Island", title(0));
        assertEquals("Treasure Island", title(1));
        assertEquals("Robert Louis Stevenson", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.book_author)).getText().toString());

        search(""); // an empty query does nothing
        // The wheel stays hidden, which shows that no request went out, and the earlier two rows
        // remain.
        assertEquals(View.GONE, wheel.getVisibility());
        waitForRows(2);
        assertEquals(View.VISIBLE, list.getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityBookDetails.class.getName(), next.getComponent().getClassName());
        // The clicked row's BookNew travels as the BOOK parcelable extra, and a details screen
        // built from that intent shows its title.
        assertEquals("Treasure Island", ((BookNew) next.getParcelableExtra("BOOK")).getTitle());
        ActivityBookDetails details = Robolectric.buildActivity(ActivityBookDetails.class, next).setup().get();
        assertEquals("Treasure Island", ((TextView) details.findViewById(R.id.book_detail_title)).getText().toString());
    }

    @Test
    public void queryWithoutMatchShowsTheNoMatchMessage() {
        search("island");
        waitForRows(2);
        search("zzzz");
        waitForRows(0);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_recycler_view_empty_layout).getVisibility());
        assertEquals(activity.getString(R.string.no_book_matching_your_query),
                ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void nextPageOnlyOnADownwardScrollToTheLastRowAndNotWhileOneLoads() throws Exception {
        search("e"); // 31 books: 4 pages of results
        // A page holds 10 rows, so pages two and three bring the count to 20 and 30, and the
        // fourth page holds the last book.
        waitForRows(10);
        list.scrollBy(0, 10_000); // to the last row: page 2 requested
        // The wheel shows at once after the scroll, before any answer arrives, which marks the
        // request as in flight.
        assertEquals(View.VISIBLE, wheel.getVisibility());
        list.scrollBy(0, -5);
        list.scrollBy(0, 5); // down onto the last row again while page 2 loads
        waitForRows(20);
        // The pause gives a stray page-3 answer time to arrive; the next wait checks after one
        // looper pass and would never see 20 rows again if a second request had gone out.
        Thread.sleep(300);
        waitForRows(20); // no page 3 came

        list.scrollToPosition(19); // last row shown without a downward scroll
        // Waits for the layout pass that binds row 19, so the scrolls below start with the last
        // row on screen.
        StubServerSupport.waitFor(() -> list.findViewHolderForAdapterPosition(19) != null);
        list.scrollBy(0, -5); // up: nothing requested
        assertEquals(View.GONE, wheel.getVisibility());
        list.scrollBy(0, 5);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        waitForRows(30);
    }

    @Test
    public void aScrollWhileOfflineDoesNotStopLaterPages() {
        search("e");
        waitForRows(10);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        list.scrollBy(0, 10_000);
        // With no active network, the scroll to the end asks for nothing and the wheel stays
        // hidden.
        assertEquals(View.GONE, wheel.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Once the network is back, a new downward scroll onto the last row is needed; the offline
        // attempt left nothing behind that blocks page 2.
        list.scrollBy(0, -5);
        list.scrollBy(0, 5);
        waitForRows(20);
    }
}
