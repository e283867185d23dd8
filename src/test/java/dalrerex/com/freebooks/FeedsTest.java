/*
 * Robolectric tests of the popular and recent feed screens against the stub server. checkFeed
 * drives both screens the same way. It waits for the first 10 rows, checks the first row's title
 * and author, and taps the row to build ActivityBookDetails. It taps the heart so the BookNew the
 * screen made can be read back from GlobalApp's favourite map, then scrolls to the end to load the
 * rest. A separate test constructs AdapterPopularBook and AdapterRecentBook over lists that flag
 * any addition made off the main looper.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivityPopular;
import dalrerex.com.freebooks.activities.RecentActivity;
import dalrerex.com.freebooks.adapter.AdapterPopularBook;
import dalrerex.com.freebooks.adapter.AdapterRecentBook;
import dalrerex.com.freebooks.model.Book;
import dalrerex.com.freebooks.model.BookNew;

import java.util.ArrayList;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Feedbooks top and recent feeds, paged, row to the details screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /** The stub's host, as the feed's links name it. */
    private static final String HOST = System.getProperty("feedbooks.url").replace("feedbooks/", "");

    @Before
    public void setUp() {
        // Only start is called here; these screens read the feeds rather than the categories API.
        StubServerSupport.start();
    }

    @Test
    public void popularBooksArePagedAndOpenTheirDetails() {
        // 13 English EPUBs, by popularity: Treasure Island (book 8) first
        checkFeed(ActivityPopular.class, R.id.popular_recycler_view, "Treasure Island", "Robert Louis Stevenson", 8);
    }

    @Test
    public void recentBooksArePagedAndOpenTheirDetails() {
        // newest issue first: The Sign of the Four (book 20, 1890)
        checkFeed(RecentActivity.class, R.id.recent_recycler_view, "The Sign of the Four", "Arthur Conan Doyle", 20);
    }

    @Test
    public void fetchedPagesJoinTheListOnTheMainThread() {
        // A one-element array, so the anonymous list's overrides can set the flag from inside.
        boolean[] offMain = {false};
        Activity popular = Robolectric.buildActivity(ActivityPopular.class).setup().get();
        ArrayList<Book> books = watched(offMain);
        // The adapter is built over a fresh RecyclerView that is not part of the screen; it
        // fetches the first page itself and fills books until it holds 10.
        new AdapterPopularBook(new RecyclerView(popular), popular, books);
        StubServerSupport.waitFor(() -> books.size() == 10);
        Activity recent = Robolectric.buildActivity(RecentActivity.class).setup().get();
        ArrayList<Book> recentBooks = watched(offMain);
        new AdapterRecentBook(new RecyclerView(recent), recent, recentBooks);
        StubServerSupport.waitFor(() -> recentBooks.size() == 10);
        assertFalse(offMain[0]);
    }

    /** A list that notes any addition made off the main thread. */
    private static ArrayList<Book> watched(boolean[] offMain) {
        return new ArrayList<Book>() {
            @Override
            public boolean add(Book book) {
                // The |= keeps the flag set once any single addition happened off the main looper,
                // and both add and addAll are covered.
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
                return super.add(book);
            }

            @Override
            public boolean addAll(Collection<? extends Book> books) {
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
                return super.addAll(books);
            }
        };
    }

    private void checkFeed(Class<? extends Activity> screen, int listId, String title, String author, int id) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(listId);
        // The first request yields 10 rows, and the wait also needs at least one row laid out
        // before child 0 is read.
        StubServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.book_title)).getText().toString());
        assertEquals(author, ((TextView) list.getChildAt(0).findViewById(R.id.book_author)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(ActivityBookDetails.class, next).setup().get();
        assertEquals(title, ((TextView) details.findViewById(R.id.book_detail_title)).getText().toString());
        assertEquals(author, ((TextView) details.findViewById(R.id.book_detail_author)).getText().toString());
        // the BookNew the screen made: the favourite tap stores it under the id from the feed's id
        details.findViewById(R.id.book_detail_favorite).performClick();
        // The favourite map is keyed by book id, and the id passed in, 8 or 20, is the key the
        // screen derived from the feed entry.
        BookNew book = GlobalApp.getInstance().getFavoriteBookList().get(id);
        // The file URL is the stub host plus files/sample.epub, where HOST is the feedbooks.url
        // property with "feedbooks/" removed.
        assertEquals(HOST + "files/sample.epub", book.getFileNew().getUrl());

        // scrolling to the last row loads page 1, the last three books
        list.scrollBy(0, 100_000);
        // The second request adds the last three books, bringing the count to 10 + 3 = 13.
        StubServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }
}
