/*
 * Robolectric tests of the downloads and favourites list screens, with books built locally instead
 * of fetched. Each test stores books in GlobalApp through updateDownloadList or updateFavoriteList
 * before starting a screen, and the screen lists from those maps. The tests check the empty
 * layout, open rows into ActivityBookDetails, and remove rows through an AlertDialog. The neutral
 * button keeps the book and the positive button removes it, along with its file for downloads.
 * Rows are reached by forcing a fixed-size layout of the RecyclerView.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivityDownload;
import dalrerex.com.freebooks.activities.ActivityFavorite;
import dalrerex.com.freebooks.model.AuthorNew;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.model.FileNew;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadFavoriteTest {

    static BookNew book(int id, String title, String file) {
        BookNew book = new BookNew();
        book.setId(id);
        book.setTitle(title);
        AuthorNew author = new AuthorNew();
        author.setTitle("Robert Louis Stevenson");
        book.setAuthorNew(author);
        FileNew fileNew = new FileNew();
        fileNew.setUrl("http://127.0.0.1/files/" + file);
        book.setFileNew(fileNew);
        return book;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at exactly 1080×1920 on each call, so the layout manager
        // has views for the visible positions. Calling it again after the adapter changes returns
        // the current row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.book_title)).getText().toString();
    }

    /** Opens the row's book and returns the details screen started with it. */
    private static ActivityBookDetails openDetails(Activity list, View row) {
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityBookDetails.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityBookDetails.class, next).setup().get();
    }

    /** Clicks the row's remove icon, checks the dialog's message and answers it. */
    private static void remove(View row, int message, int button) {
        row.findViewById(R.id.book_remove).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(GlobalApp.getInstance().getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Idles the main looper after the button click so that work posted by the click, such as
        // the list update or the file deletion, finishes before the assertions.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadedBooksAreListedOpenedAndDeletedWithConfirmation() throws IOException {
        GlobalApp app = GlobalApp.getInstance();
        // Started before anything is stored, so the empty layout is shown.
        ActivityDownload none = Robolectric.buildActivity(ActivityDownload.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.download_recycler_view_empty_layout).getVisibility());

        BookNew kidnapped = book(9, "Kidnapped", "sample.pdf");
        File file = new File(app.getDownloadedFilePath(), "9.pdf");
        // Writes a 3-byte file named after the id and extension where the app keeps downloads,
        // then records the book so the next screen lists it.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        app.updateDownloadList(kidnapped, app);

        ActivityDownload activity = Robolectric.buildActivity(ActivityDownload.class).setup().get();
        View empty = activity.findViewById(R.id.download_recycler_view_empty_layout);
        RecyclerView list = activity.findViewById(R.id.download_recycler_view);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Kidnapped", title(row(list, 0)));

        ActivityBookDetails details = openDetails(activity, row(list, 0));
        assertEquals("Kidnapped", ((TextView) details.findViewById(R.id.book_detail_title)).getText().toString());
        // The details screen treats the recorded book as downloaded, so its label shows the open
        // string.
        assertEquals(app.getString(R.string.open), ((TextView) details.findViewById(R.id.book_detail_download)).getText().toString());

        // The neutral answer keeps both the row and the file.
        remove(row(list, 0), R.string.msg_delete_book, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(file.exists());

        // The positive answer removes the row, the map entry and the file itself, and the empty
        // layout comes back.
        remove(row(list, 0), R.string.msg_delete_book, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(app.getDownloadedBookList().isEmpty());
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void favouriteBooksAreListedOpenedAndRemovedWithConfirmation() {
        GlobalApp app = GlobalApp.getInstance();
        ActivityFavorite none = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.favorite_recycler_view_empty_layout).getVisibility());

        // Two favourites are stored before the screen starts, so it lists 2.
        app.updateFavoriteList(book(9, "Kidnapped", "sample.pdf"), app);
        app.updateFavoriteList(book(3, "Treasure Island", "sample.epub"), app);
        ActivityController<ActivityFavorite> controller = Robolectric.buildActivity(ActivityFavorite.class).setup();
        ActivityFavorite activity = controller.get();
        View empty = activity.findViewById(R.id.favorite_recycler_view_empty_layout);
        RecyclerView list = activity.findViewById(R.id.favorite_recycler_view);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        // Unfavourited on the details screen: the list is rebuilt when the user comes back.
        View first = row(list, 0);
        String opened = title(first);
        ActivityBookDetails details = openDetails(activity, first);
        // The list is stopped while the heart is tapped on the details screen, and restart and
        // resume at the next step bring it back. The count of 1 then shows the list reloads from
        // the favourite map on return.
        controller.pause().stop();
        assertEquals(opened, ((TextView) details.findViewById(R.id.book_detail_title)).getText().toString());
        // Tapping the heart of a book that is already a favourite removes it from GlobalApp's map.
        details.findViewById(R.id.book_detail_favorite).performClick();
        controller.restart().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        String other = title(row(list, 0));
        // The remaining row is the other book, whichever of the two was listed first.
        assertFalse(opened.equals(other));

        // The neutral answer leaves the map at one favourite.
        remove(row(list, 0), R.string.msg_remove_book, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, app.getFavoriteBookList().size());
        remove(row(list, 0), R.string.msg_remove_book, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(app.getFavoriteBookList().isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void tapsOnARowBeingRemovedAreIgnored() {
        GlobalApp app = GlobalApp.getInstance();
        app.updateFavoriteList(book(9, "Kidnapped", "sample.pdf"), app);
        app.updateFavoriteList(book(3, "Treasure Island", "sample.epub"), app);
        ActivityFavorite activity = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.favorite_recycler_view);
        View removed = row(list, 0);
        remove(removed, R.string.msg_remove_book, DialogInterface.BUTTON_POSITIVE);
        // Keeps the dialog from this removal, so the test can later show that no newer one
        // appeared.
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();

        // the removed row's position is NO_POSITION now
        removed.performClick();
        // A tap on the detached row starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        removed.findViewById(R.id.book_remove).performClick();
        // A tap on its remove icon opens no new dialog and leaves the remaining favourite.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(1, app.getFavoriteBookList().size());
    }
}
