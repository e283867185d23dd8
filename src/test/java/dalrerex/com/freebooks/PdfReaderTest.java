/*
 * Drives the PDF reader screen against a three-page sample book that is copied into the app's
 * downloads folder as 2.pdf. Each test checks what the screen's buttons do to the shown page, the
 * zoom, the bookmark button's selected state and the latest toast. Every screen is built through
 * open(), which passes the file path, and every press goes through click(), so each step finishes
 * on the main thread before the next assertion. The bookmark test also reads shared preferences
 * under the key "2", the file name without ".pdf", and opens the same path again to see where the
 * reader starts.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import dalrerex.com.freebooks.activities.ActivityPdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest {

    /** The reader on a book downloaded as the app names it: downloads folder, book id, ".pdf". */
    private static ActivityPdfReader open(String path) {
        Intent intent = new Intent(GlobalApp.getInstance(), ActivityPdfReader.class).putExtra("BOOK_PATH", path);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // book is already shown and its views are laid out when the test reads them.
        return Robolectric.buildActivity(ActivityPdfReader.class, intent).setup().get();
    }

    private static String downloaded() throws Exception {
        // The name 2.pdf makes the book id 2, which is the key the bookmark test reads from shared
        // preferences.
        File file = new File(GlobalApp.getInstance().getDownloadedFilePath(), "2.pdf");
        // Files.copy without options throws if 2.pdf already exists, so each test needs a
        // downloads folder that does not yet hold it.
        Files.copy(new File("stubs/server/files/sample.pdf").toPath(), file.toPath());
        return file.getPath();
    }

    private static void click(ActivityPdfReader a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void opensTheBookAndTurnsPagesWithinItsBounds() throws Exception {
        ActivityPdfReader a = open(downloaded());
        PDFView pdf = a.findViewById(R.id.pdf_view);
        assertEquals(View.VISIBLE, pdf.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.book_reader_view_empty_layout).getVisibility());
        assertEquals(3, pdf.getPageCount());
        assertEquals(0, pdf.getCurrentPage());
        // never bookmarked: the first page is not shown as bookmarked
        assertFalse(a.findViewById(R.id.book_mark).isSelected());

        // On page 0, previous does not move; it only toasts that the first page is reached.
        click(a, R.id.previous_page);
        assertEquals(a.getString(R.string.reached_first_page_of_book), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pdf.getCurrentPage());
        click(a, R.id.next_page);
        click(a, R.id.next_page);
        assertEquals(2, pdf.getCurrentPage());
        assertEquals(2, a.currentPage);
        // At index 2, the last of three pages, next toasts instead of moving.
        click(a, R.id.next_page);
        assertEquals(a.getString(R.string.reached_last_page_of_book), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pdf.getCurrentPage());
        click(a, R.id.previous_page);
        assertEquals(1, pdf.getCurrentPage());
    }

    @Test
    public void zoomOutStopsAtTheFloor() throws Exception {
        ActivityPdfReader a = open(downloaded());
        PDFView pdf = a.findViewById(R.id.pdf_view);
        click(a, R.id.zoom_in);
        click(a, R.id.zoom_in);
        // Two steps in from the opening zoom reach 1.4, and one step out lowers it by 0.2 to 1.2.
        assertEquals(1.4f, pdf.getZoom(), 0.001f);
        click(a, R.id.zoom_out);
        assertEquals(1.2f, pdf.getZoom(), 0.001f);
        // 1.2 is not above 1.21: no further step out.
        click(a, R.id.zoom_out);
        assertEquals(1.2f, pdf.getZoom(), 0.001f);
    }

    @Test
    public void theBookmarkIsKeptPerBookAndReopenedThereUntilRemoved() throws Exception {
        String path = downloaded();
        ActivityPdfReader a = open(path);
        click(a, R.id.next_page);
        assertFalse(a.findViewById(R.id.book_mark).isSelected());
        click(a, R.id.book_mark);
        assertTrue(a.findViewById(R.id.book_mark).isSelected());
        assertEquals(a.getString(R.string.page_bookmarked), ShadowToast.getTextOfLatestToast());
        // The bookmark is stored as the page index, 1 here, under the book id "2".
        assertEquals(1, GlobalApp.getInstance().getSharedPreferences().getInt("2", 0));

        ActivityPdfReader again = open(path);
        assertEquals(1, ((PDFView) again.findViewById(R.id.pdf_view)).getCurrentPage());
        assertTrue(again.findViewById(R.id.book_mark).isSelected());
        click(again, R.id.next_page);
        // The button follows the page on screen: page 2 is not the bookmarked page, so it shows
        // unselected.
        assertFalse(again.findViewById(R.id.book_mark).isSelected());
        click(again, R.id.previous_page);
        click(again, R.id.book_mark);
        assertFalse(again.findViewById(R.id.book_mark).isSelected());
        assertEquals(a.getString(R.string.bookmark_removed), ShadowToast.getTextOfLatestToast());
        // Removal stores -1 rather than deleting the key, so getInt returns -1 and not the default
        // 0.
        assertEquals(-1, GlobalApp.getInstance().getSharedPreferences().getInt("2", 0));

        // A removed bookmark (-1) opens the book at its first page.
        ActivityPdfReader third = open(path);
        assertEquals(0, ((PDFView) third.findViewById(R.id.pdf_view)).getCurrentPage());
        assertFalse(third.findViewById(R.id.book_mark).isSelected());
    }

    @Test
    public void aMissingFileShowsTheEmptyView() {
        // No test creates 7.pdf, so this path names a file that does not exist.
        ActivityPdfReader a = open(GlobalApp.getInstance().getDownloadedFilePath() + "/7.pdf");
        assertEquals(View.VISIBLE, a.findViewById(R.id.book_reader_view_empty_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pdf_view).getVisibility());
        assertEquals(a.getString(R.string.book_no_download_tryagain), ShadowToast.getTextOfLatestToast());
    }
}
