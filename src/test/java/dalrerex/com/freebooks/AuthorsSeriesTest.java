/*
 * Robolectric tests drive the author and series screens against a stub server. They cover paged
 * author browsing, search mode, an empty search, recovery from a page missed offline or by a
 * failed request, and the series list, each ending in a book listing and then a book's details.
 * The helpers wait for a list to settle, read a row's text, click a row and capture the intent it
 * starts, so each test reads as a sequence of screens.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.activities.ActivityAuthor;
import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivitySeries;
import dalrerex.com.freebooks.activities.BooksListingActivity;
import dalrerex.com.freebooks.model.BookNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class AuthorsSeriesTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity being built inside the tests.
        StubServerSupport.start();
        StubServerSupport.register();
    }

    /** The screen's list once it holds that many rows and its wheel is hidden. */
    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);
        View wheel = activity.findViewById(R.id.activity_search_progress_wheel);
        // Waits for an exact count, not a minimum: a page loaded twice would overshoot and time
        // out. For a non-empty list it also waits until rows are laid out, so view holders exist;
        // with 0 expected nothing is laid out and that check is skipped.
        StubServerSupport.waitFor(() -> wheel.getVisibility() == View.GONE && list.getAdapter().getItemCount() == count
                && (count == 0 || list.getChildCount() > 0));
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so callers first
        // wait for or scroll to the row.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity activity, RecyclerView list, int position, Class<?> expected) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Takes the intent off Robolectric's queue of started activities; the class name check
        // proves which screen the click would open.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the listing the row opened, checks its books and opens the first one's details. */
    private static void listingThenDetails(Intent listing, String title, int books, String first) {
        // Built from the captured intent itself, so the extras the clicked row put there reach the
        // listing as they would in the app.
        BooksListingActivity activity = Robolectric.buildActivity(BooksListingActivity.class, listing).setup().get();
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.toolbar_author_search)).getTitle().toString());
        RecyclerView list = rows(activity, books);
        Intent next = click(activity, list, 0, ActivityBookDetails.class);
        assertEquals(first, ((BookNew) next.getParcelableExtra("BOOK")).getTitle());
        ActivityBookDetails details = Robolectric.buildActivity(ActivityBookDetails.class, next).setup().get();
        assertEquals(first, ((TextView) details.findViewById(R.id.book_detail_title)).getText().toString());
    }

    private static void search(Activity activity, String query) {
        EditText edit = activity.findViewById(R.id.search_edit_text);
        edit.setText(query);
        // Fires the same editor action the keyboard's search key sends.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void browsesAuthorsPagedAndARowOpensTheAuthorsBooksThenDetails() {
        ActivityAuthor activity = Robolectric.buildActivity(ActivityAuthor.class).setup().get();
        RecyclerView list = rows(activity, 10);
        assertEquals("Jules Verne", text(list, 0, R.id.text_view_author_name));
        assertEquals("Books: 8", text(list, 0, R.id.text_view_books_count));
        // Scrolling far past the end reaches the last row, which asks for page 2; 10 + 8 = 18 rows
        // afterwards.
        list.scrollBy(0, 10_000); // to the last row: page 2
        rows(activity, 18);

        // Rows scrolled out of view are recycled, so the test scrolls back and waits until
        // position 0 has a holder again before clicking it.
        list.scrollToPosition(0);
        StubServerSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        Intent listing = click(activity, list, 0, BooksListingActivity.class);
        // Eight books, matching the "Books: 8" the first author row shows.
        listingThenDetails(listing, "Jules Verne", 8, "Around the World in Eighty Days");
    }

    @Test
    public void searchModeFindsAuthorsOrSaysNoneMatch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAuthor.class).putExtra("search", true);
        ActivityAuthor activity = Robolectric.buildActivity(ActivityAuthor.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dummy_toolbar).getVisibility());
        // Zero rows with the wheel hidden shows search mode asks for nothing until a query is
        // submitted.
        rows(activity, 0); // nothing loads before a query

        search(activity, "verne");
        RecyclerView list = rows(activity, 1);
        assertEquals("Jules Verne", text(list, 0, R.id.text_view_author_name));

        // A query matching no author leaves zero rows and shows the empty layout with the
        // no-author message.
        search(activity, "zzzz");
        rows(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_recycler_view_empty_layout).getVisibility());
        assertEquals(activity.getString(R.string.no_author_matching_your_query),
                ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void anEmptySubmitInSearchModeShowsTheBrowseListOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAuthor.class).putExtra("search", true);
        ActivityAuthor activity = Robolectric.buildActivity(ActivityAuthor.class, intent).setup().get();
        search(activity, "verne");
        rows(activity, 1);
        search(activity, "");
        // Exactly 10 rows proves the browse page was loaded once; loading it twice would give 20
        // and the wait in rows would time out.
        assertEquals("Jules Verne", text(rows(activity, 10), 0, R.id.text_view_author_name));
    }

    /** Scrolls to the last row offline, then with the server unreachable, then as usual: a page is asked for. */
    private static void scrollOfflineThenFailingThenOnline(Activity activity, RecyclerView list) throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        View wheel = activity.findViewById(R.id.activity_search_progress_wheel);
        // With no active network the app sees no connection, so reaching the last row only shows
        // the toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.scrollBy(0, 10_000);
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // The test relies on the API base URL being read from this property when a request is
        // made; the stub's URL is saved to put back later.
        String apiUrl = System.getProperty("freebooks.api.url");
        // Port 0 gets a free port; once the socket closes at the end of the block nothing listens
        // there, so requests to that URL fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("freebooks.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
        }
        try {
            // The list already sits at its end, so a further downward scroll would not move it;
            // scrolling up then down sends a fresh scroll at the last row.
            list.scrollBy(0, -5);
            list.scrollBy(0, 5);
            // A wheel visible right away shows a request started despite the earlier offline miss.
            assertEquals(View.VISIBLE, wheel.getVisibility());
            StubServerSupport.waitFor(() -> wheel.getVisibility() == View.GONE); // the request failed
        } finally {
            System.setProperty("freebooks.api.url", apiUrl);
        }
        list.scrollBy(0, -5);
        list.scrollBy(0, 5);
        // A third request starts, so the failed one did not block further attempts.
        assertEquals(View.VISIBLE, wheel.getVisibility());
    }

    @Test
    public void aPageMissedOfflineOrByAFailedRequestIsAskedForOnTheNextScroll() throws Exception {
        ActivityAuthor activity = Robolectric.buildActivity(ActivityAuthor.class).setup().get();
        RecyclerView list = rows(activity, 10);
        scrollOfflineThenFailingThenOnline(activity, list);
        // 10 + 8 = 18 shows the missed attempts did not advance the page counter: page 2 came, not
        // page 3.
        rows(activity, 18); // page 2, not page 3

        list.scrollToPosition(0);
        StubServerSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        Intent listing = click(activity, list, 0, BooksListingActivity.class);
        BooksListingActivity books = Robolectric.buildActivity(BooksListingActivity.class, listing).setup().get();
        // All 8 books of the author fit on one page; the request the helper ends on adds no rows,
        // so the count stays at 8.
        scrollOfflineThenFailingThenOnline(books, rows(books, 8));
        rows(books, 8);
    }

    @Test
    public void listsSeriesAndARowOpensTheSeriesBooksThenDetails() {
        ActivitySeries activity = Robolectric.buildActivity(ActivitySeries.class).setup().get();
        // The stub serves two series.
        RecyclerView list = rows(activity, 2);
        assertEquals("Extraordinary Voyages", text(list, 0, R.id.text_view_author_name));
        assertEquals("Books: 7", text(list, 0, R.id.text_view_books_count));
        assertEquals("The d'Artagnan Romances", text(list, 1, R.id.text_view_author_name));

        // Row 1 opens the second series, whose listing has 3 books.
        Intent listing = click(activity, list, 1, BooksListingActivity.class);
        listingThenDetails(listing, "The d'Artagnan Romances", 3, "The Three Musketeers");
    }
}
