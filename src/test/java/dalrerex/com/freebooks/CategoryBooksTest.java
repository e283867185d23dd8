/*
 * Robolectric tests of the category screen against the stub server. A category from the first book
 * type of the categories API is passed as the "CATEGORY" extra, and the screen shows five language
 * tabs over a ViewPager. Each page holds a RecyclerView fed by AdapterBook, a progress wheel and
 * an empty layout. The tests locate the page on screen by scroll position and wait until its list
 * reaches an expected count with the wheel hidden. They then exercise paging when scrolling to the
 * last row, pull-to-refresh online and offline, a language with no books, and row taps that open
 * the book details.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivityCategoryDetails;
import dalrerex.com.freebooks.adapter.AdapterBook;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.model.CategoryNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryBooksTest {

    @Before
    public void setUp() {
        // Runs before every test, start before register, because fiction() and the screen both
        // call the API.
        StubServerSupport.start();
        StubServerSupport.register();
    }

    /** The category at that index of the Fiction type, as the landing's AdapterCategory hands it on. */
    private static CategoryNew fiction(int index) throws Exception {
        // Synchronous categories call; get(0) is the Fiction type, and the index picks a category
        // inside it (0 is Adventure and 1 is Mystery, per the tests).
        return GlobalApp.getInstance().getRetroFitApiInterface()
                .getCategories("Bearer " + GlobalApp.getInstance().getSessionToken()).execute().body()
                .getData().getBookTypeTypes().get(0).getCategories().get(index);
    }

    private static ActivityCategoryDetails open(CategoryNew category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCategoryDetails.class)
                .putExtra("CATEGORY", category);
        return Robolectric.buildActivity(ActivityCategoryDetails.class, intent).setup().get();
    }

    /** The page the pager shows now (it sits at the pager's scroll position). */
    private static View currentPage(ViewPager pager) {
        // A ViewPager keeps neighbouring pages as children too, so the shown page is the child
        // whose left edge equals scrollX. For item 3 with width w, scrollX is 3w, which matches
        // the page laid out at left 3w.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no current page");
    }

    private static RecyclerView loadedList(View page, int count) {
        RecyclerView list = page.findViewById(R.id.book_recycler_view);
        // All three conditions must hold, so a count that matches while the wheel is still showing
        // does not end the wait.
        StubServerSupport.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0
                && page.findViewById(R.id.view_pager_progress_wheel).getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void languageTabsPagedBooksRefreshAndRowOpensDetails() throws Exception {
        ActivityCategoryDetails activity = open(fiction(0)); // Adventure: 12 English books
        TabLayout tabs = activity.findViewById(R.id.language_tab_layout);
        assertEquals(5, tabs.getTabCount());
        String[] names = {"English", "French", "German", "Spanish", "Italian"};
        for (int i = 0; i < 5; i++) assertEquals(names[i], tabs.getTabAt(i).getText().toString());

        ViewPager pager = activity.findViewById(R.id.language_viewpager);
        // currentPage reads the children's left edges and the scroll position, so it waits until
        // the pager has children and a width.
        StubServerSupport.waitFor(() -> pager.getChildCount() > 0 && pager.getWidth() > 0);
        View english = currentPage(pager);
        // The first page holds 10 of Adventure's 12 English books.
        RecyclerView list = loadedList(english, 10);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Around the World in Eighty Days", ((TextView) row.findViewById(R.id.book_title)).getText().toString());
        assertEquals("Jules Verne", ((TextView) row.findViewById(R.id.book_author)).getText().toString());

        // The scroll reaches the last row and requests page 2, which brings 10 + 2 = 12 rows.
        list.scrollBy(0, 10_000); // to the last row: page 2
        loadedList(english, 12);

        ((AdapterBook) list.getAdapter()).onRefresh(); // the pull-to-refresh listener
        loadedList(english, 10);

        list.scrollToPosition(0);
        // Waits for the holder at position 1 to be bound after the jump to the top before clicking
        // it.
        StubServerSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityBookDetails.class.getName(), next.getComponent().getClassName());
        // The row's BookNew travels as the parcelable "BOOK" extra, and a details screen built
        // from that intent shows the same title.
        assertEquals("Twenty Thousand Leagues Under the Sea", ((BookNew) next.getParcelableExtra("BOOK")).getTitle());
        ActivityBookDetails details = Robolectric.buildActivity(ActivityBookDetails.class, next).setup().get();
        assertEquals("Twenty Thousand Leagues Under the Sea",
                ((TextView) details.findViewById(R.id.book_detail_title)).getText().toString());
    }

    @Test
    public void refreshWhileOfflineDropsTheOldRows() throws Exception {
        ActivityCategoryDetails activity = open(fiction(0));
        ViewPager pager = activity.findViewById(R.id.language_viewpager);
        StubServerSupport.waitFor(() -> pager.getChildCount() > 0 && pager.getWidth() > 0);
        RecyclerView list = loadedList(currentPage(pager), 10);

        // With a null active network the device reads as offline; the refresh then clears the old
        // rows instead of keeping them, so the child count drops to 0.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((AdapterBook) list.getAdapter()).onRefresh();
        StubServerSupport.waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void scrollsThatDoNotReachTheEndDownwardsRequestNothing() throws Exception {
        ActivityCategoryDetails activity = open(fiction(0));
        ViewPager pager = activity.findViewById(R.id.language_viewpager);
        StubServerSupport.waitFor(() -> pager.getChildCount() > 0 && pager.getWidth() > 0);
        View english = currentPage(pager);
        RecyclerView list = loadedList(english, 10);
        View wheel = english.findViewById(R.id.view_pager_progress_wheel);

        // A 50 px scroll down leaves the last of 10 rows off screen, so the wheel stays hidden and
        // nothing is requested.
        list.scrollBy(0, 50); // down, last row not visible
        assertEquals(View.GONE, wheel.getVisibility());
        // scrollToPosition shows row 9 with no downward scroll, and the upward scroll below also
        // requests nothing, so the count stays at 10.
        list.scrollToPosition(9); // last row shown without a downward scroll
        StubServerSupport.waitFor(() -> list.findViewHolderForAdapterPosition(9) != null);
        list.scrollBy(0, -5); // up, last row still visible
        assertEquals(View.GONE, wheel.getVisibility());
        loadedList(english, 10);
        // A downward scroll while the last row is visible requests page 2: the wheel shows at once
        // and the list then grows to 12.
        list.scrollBy(0, 5); // down onto the last row
        assertEquals(View.VISIBLE, wheel.getVisibility());
        loadedList(english, 12);
    }

    @Test
    public void languageWithoutBooksShowsTheEmptyLayout() throws Exception {
        ActivityCategoryDetails activity = open(fiction(1)); // Mystery: 4 English, no Spanish books
        ViewPager pager = activity.findViewById(R.id.language_viewpager);
        StubServerSupport.waitFor(() -> pager.getChildCount() > 0 && pager.getWidth() > 0);
        loadedList(currentPage(pager), 4);

        // Jumps to item 3 without animation, then waits for scrollX to equal 3 × width so that
        // currentPage finds the Spanish page.
        pager.setCurrentItem(3, false); // the Spanish tab
        StubServerSupport.waitFor(() -> pager.getScrollX() == 3 * pager.getWidth());
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.language_tab_layout)).getSelectedTabPosition());
        View spanish = currentPage(pager);
        // With no books, the page shows its empty layout and hides the list.
        StubServerSupport.waitFor(() -> spanish.findViewById(R.id.view_pager_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, spanish.findViewById(R.id.book_recycler_view).getVisibility());
    }
}
