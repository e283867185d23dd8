/*
 * Checks GlobalApp's persisted state: favourite and download lists, per-book reader positions and
 * the pro flag. Each list test fills a list through the app's toggle method. It then clears the
 * in-memory map and regenerates it from storage, to act like a restart. Each assertion checks the
 * regenerated map rather than the map that was edited directly.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.folioreader.model.locators.ReadLocator;

import dalrerex.com.freebooks.model.BookNew;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalAppTest {

    /**
     * Every test works on the single application instance returned by getInstance.
     */
    private final GlobalApp app = GlobalApp.getInstance();

    @Test
    public void favouritesToggleAndAreReadBackAfterARestart() {
        BookNew kidnapped = DownloadFavoriteTest.book(9, "Kidnapped", "sample.pdf");
        BookNew island = DownloadFavoriteTest.book(3, "Treasure Island", "sample.epub");
        // updateFavoriteList toggles a book: a book not yet in the list is added, and the call
        // returns FAVORITE_ADDED.
        assertEquals(app.FAVORITE_ADDED, app.updateFavoriteList(kidnapped, app));
        assertEquals(app.FAVORITE_ADDED, app.updateFavoriteList(island, app));
        // A second call for the same book removes it again, so only book 3 stays a favourite.
        assertEquals(app.FAVORITE_REMOVED, app.updateFavoriteList(kidnapped, app));

        // A restart starts from empty lists and loads them from the app's storage.
        app.getFavoriteBookList().clear();
        // Reloading from storage after the clear shows the removal was persisted: only id 3 comes
        // back, with its title.
        app.generateFavoriteFileList();
        assertEquals(Collections.singleton(3), app.getFavoriteBookList().keySet());
        assertEquals("Treasure Island", app.getFavoriteBookList().get(3).getTitle());
    }

    @Test
    public void downloadsToggleDeleteTheirFileAndAreReadBackAfterARestart() throws IOException {
        File pdf = new File(app.getDownloadedFilePath(), "9.pdf");
        File epub = new File(app.getDownloadedFilePath(), "3.epub");
        // Both files are written first, one byte each, so that the later deletions can be seen as
        // files disappearing.
        Files.write(pdf.toPath(), new byte[]{1});
        Files.write(epub.toPath(), new byte[]{1});
        // Neither book is in the download list yet, so both calls add it, and adding leaves the
        // files on disk.
        app.updateDownloadList(DownloadFavoriteTest.book(9, "Kidnapped", "sample.pdf"), app);
        app.updateDownloadList(DownloadFavoriteTest.book(3, "Treasure Island", "sample.epub"), app);
        assertTrue(pdf.exists() && epub.exists());

        app.getDownloadedBookList().clear();
        // Both ids come back from storage, so the list holds 2 entries.
        app.generateDownloadedFileList();
        assertEquals(2, app.getDownloadedBookList().size());

        // Removing a reloaded book deletes the file of its own format only.
        app.updateDownloadList(app.getDownloadedBookList().get(3), app);
        assertFalse(epub.exists());
        assertTrue(pdf.exists());
        app.getDownloadedBookList().clear();
        app.generateDownloadedFileList();
        // Only book 9 is reloaded after the removal.
        assertEquals(Collections.singleton(9), app.getDownloadedBookList().keySet());
        app.updateDownloadList(app.getDownloadedBookList().get(9), app);
        // Removing the last book deletes 9.pdf, and a further reload then finds nothing.
        assertFalse(pdf.exists());
        app.generateDownloadedFileList();
        assertTrue(app.getDownloadedBookList().isEmpty());
    }

    @Test
    public void readerPositionsAreKeptPerBookAndAdsStopWithThePro() {
        // Positions are stored by book id; the locator keeps the href it was built with.
        app.saveReaderLocator(3, new ReadLocator("3", "chapter2.xhtml", 1000L));
        assertEquals("chapter2.xhtml", app.getReaderLocator(3).getHref());
        // A book with no saved position returns null rather than a default.
        assertNull(app.getReaderLocator(9));

        // Ads show until saveProSettings is called, and stop once it has been.
        assertTrue(app.shouldShowAds());
        app.saveProSettings();
        assertFalse(app.shouldShowAds());
    }
}
