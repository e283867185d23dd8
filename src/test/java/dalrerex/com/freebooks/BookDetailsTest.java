/*
 * Robolectric tests of the book details screen against the stub server. Each test fetches a real
 * book through the app's category API, starts ActivityBookDetails with it as the "BOOK" extra, and
 * drives the favourite heart and the download label, which moves from Download to Downloading and
 * then to Open, or back to Download on failure. The tests then read GlobalApp's shared state: its
 * favourite and downloaded maps, its download count and its saved reader positions. The last test
 * calls FileDownloader directly from a coroutine on a worker thread to check its progress reports
 * and its failure result.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.folioreader.FolioReader;
import com.folioreader.model.locators.ReadLocator;

import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivityPdfReader;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.model.FileNew;
import dalrerex.com.freebooks.utils.FileDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class BookDetailsTest {

    @Before
    public void setUp() {
        // Runs before every test, start before register, because each test begins by fetching
        // books through the app's Retrofit interface.
        StubServerSupport.start();
        StubServerSupport.register();
    }

    /** Book {@code id} as the API serves it in category {@code category}, English. */
    static BookNew book(int category, int id) throws Exception {
        // Calls the API synchronously with execute() and a Bearer session token, then scans only
        // page 1 of the English books. For example, book(1, 2) walks category 1's first page until
        // it meets id 2. A book that is not on that page ends in the AssertionError below.
        for (BookNew b : GlobalApp.getInstance().getRetroFitApiInterface().getBooksCategoriesLanguage(
                "Bearer " + GlobalApp.getInstance().getSessionToken(), category, "en", 1).execute()
                .body().getData().getBooks()) {
            if (b.getId() == id) return b;
        }
        throw new AssertionError("no book " + id);
    }

    static ActivityBookDetails open(BookNew book) {
        // setup() runs create, start and resume, so the views are bound and filled from the book
        // when this returns.
        Intent intent = new Intent(GlobalApp.getInstance(), ActivityBookDetails.class).putExtra("BOOK", book);
        return Robolectric.buildActivity(ActivityBookDetails.class, intent).setup().get();
    }

    private static String text(ActivityBookDetails a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int heart(ActivityBookDetails a) {
        // Compares the drawable resource id the heart was set from, so the assertions can use
        // R.drawable ids rather than drawable objects.
        return shadowOf(((ImageView) a.findViewById(R.id.book_detail_favorite)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the label while it reads Download and waits until the download is over. */
    private static void download(ActivityBookDetails a, String endLabel) {
        Button label = a.findViewById(R.id.book_detail_download);
        label.performClick();
        // Checked straight after the click and before any waiting, so the label must switch to
        // Downloading synchronously.
        assertEquals("Downloading", label.getText().toString());
        // endLabel is "Open" when the download succeeds and "Download" when a failed download
        // resets the label.
        StubServerSupport.waitFor(() -> label.getText().toString().equals(endLabel));
    }

    @Test
    public void showsThePdfBookTogglesFavouriteDownloadsAndOpensTheReader() throws Exception {
        BookNew book = book(1, 2);
        ActivityBookDetails a = open(book);
        assertEquals("Twenty Thousand Leagues Under the Sea", text(a, R.id.book_detail_title));
        assertEquals("Jules Verne", text(a, R.id.book_detail_author));
        assertEquals("1870", text(a, R.id.book_detail_published));
        assertEquals("138000", text(a, R.id.book_detail_word_count));
        assertEquals("Captain Nemo takes his captives on a voyage in the Nautilus.", text(a, R.id.book_detail_description));
        // This book has both a year and a word count, so the details heading is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.book_detail_details_title).getVisibility());

        // Two taps: grey to red adds id 2 to the favourite map, and red to grey removes it again,
        // so the map ends as it began.
        assertEquals(R.drawable.favorite_heart_grey, heart(a));
        a.findViewById(R.id.book_detail_favorite).performClick();
        assertEquals(R.drawable.favorite_heart_red, heart(a));
        assertTrue(GlobalApp.getInstance().getFavoriteBookList().containsKey(2));
        a.findViewById(R.id.book_detail_favorite).performClick();
        assertEquals(R.drawable.favorite_heart_grey, heart(a));
        assertFalse(GlobalApp.getInstance().getFavoriteBookList().containsKey(2));

        Button label = a.findViewById(R.id.book_detail_download);
        label.performClick();
        assertEquals("Downloading", label.getText().toString());
        // A second tap while the download runs starts nothing new; it only shows the
        // already-started toast.
        label.performClick();
        assertEquals(a.getString(R.string.pleasee_wait_book_downloaded_already_started), ShadowToast.getTextOfLatestToast());
        StubServerSupport.waitFor(() -> label.getText().toString().equals("Open"));
        // The download is saved as the book id plus the file's extension, here "2.pdf", and must
        // be as long as the stub's sample.pdf.
        File file = new File(GlobalApp.getInstance().getDownloadedFilePath(), "2.pdf");
        assertEquals(new File("stubs/server/files/sample.pdf").length(), file.length());
        // Only one download is counted, although the label was tapped twice.
        assertEquals(1, GlobalApp.getInstance().getDownloadCount());
        assertTrue(GlobalApp.getInstance().getDownloadedBookList().containsKey(2));

        // Once downloaded, tapping the label starts ActivityPdfReader, passing the saved file's
        // path as BOOK_PATH.
        label.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityPdfReader.class.getName(), next.getComponent().getClassName());
        assertEquals(file.getPath(), next.getStringExtra("BOOK_PATH"));

        // Opened again, the screen knows the book is downloaded.
        assertEquals("Open", text(open(book), R.id.book_detail_download));
    }

    @Test
    public void theEpubBookOpensInTheReaderAtItsSavedPosition() throws Exception {
        // Book 1 is saved as 1.epub, and for this format tapping Open hands the path to
        // FolioReader instead of starting an activity.
        ActivityBookDetails a = open(book(1, 1));
        download(a, "Open");
        a.findViewById(R.id.book_detail_download).performClick();
        String path = GlobalApp.getInstance().getDownloadedFilePath() + "/1.epub";
        assertEquals(path, FolioReader.get().getBookPath());
        assertTrue(new File(path).exists());
        assertNotNull(FolioReader.get().getConfig());
        // No position has been saved for book 1 yet, so the reader is given no locator.
        assertNull(FolioReader.get().getReadLocator());

        // Acts as the reader reporting a position through the listener the screen registered;
        // GlobalApp stores it under book id 1 only, so book 2 still has none.
        FolioReader.get().getReadLocatorListener().saveReadLocator(new ReadLocator("1", "chapter2.xhtml", 5L));
        assertEquals("chapter2.xhtml", GlobalApp.getInstance().getReaderLocator(1).getHref());
        assertNull(GlobalApp.getInstance().getReaderLocator(2));
        FolioReader.get().openBook(null);
        // The second open must pass the saved locator, so the reader resumes at chapter2.xhtml.
        a.findViewById(R.id.book_detail_download).performClick();
        assertEquals(path, FolioReader.get().getBookPath());
        assertEquals("chapter2.xhtml", FolioReader.get().getReadLocator().getHref());
    }

    @Test
    public void missingDetailsAreHiddenAndAnUnsupportedFormatIsNotOpened() throws Exception {
        // Book 26 has a word count but no published year, so only the published label and value
        // are hidden, and the details heading stays.
        BookNew histories = book(3, 26);
        ActivityBookDetails a = open(histories);
        assertEquals(View.GONE, a.findViewById(R.id.book_detail_published_title).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.book_detail_published).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.book_detail_word_count).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.book_detail_details_title).getVisibility());

        download(a, "Open");
        // This format goes neither to the PDF reader nor to FolioReader, so Open shows the
        // not-supported toast and starts no activity.
        a.findViewById(R.id.book_detail_download).performClick();
        assertEquals(a.getString(R.string.book_format_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The same object is edited and reopened. With neither a year nor words, the whole details
        // block, heading included, is gone, and the description falls back to the no_description
        // string.
        histories.setWords(null);
        histories.setSummary(null);
        ActivityBookDetails bare = open(histories);
        for (int id : new int[]{R.id.book_detail_details_title, R.id.book_detail_published_title,
                R.id.book_detail_published, R.id.book_detail_word_count_title, R.id.book_detail_word_count}) {
            assertEquals(View.GONE, bare.findViewById(id).getVisibility());
        }
        assertEquals(bare.getString(R.string.no_description), text(bare, R.id.book_detail_description));
    }

    @Test
    public void aFailedDownloadPutsTheLabelBack() throws Exception {
        BookNew book = book(1, 5);
        // Points the URL at missing.pdf, which the stub answers with a 404, as the FileDownloader
        // test below shows.
        book.getFileNew().setUrl(book.getFileNew().getUrl().replace("sample.pdf", "missing.pdf"));
        ActivityBookDetails a = open(book);
        download(a, "Download");
        // The toast gets its own wait because it may show after the label has already reset.
        StubServerSupport.waitFor(() -> a.getString(R.string.could_not_download_book).equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves no partial file, no counted download and no entry in the
        // downloaded map.
        assertFalse(new File(GlobalApp.getInstance().getDownloadedFilePath(), "5.pdf").exists());
        assertEquals(0, GlobalApp.getInstance().getDownloadCount());
        assertFalse(GlobalApp.getInstance().getDownloadedBookList().containsKey(5));
    }

    @Test
    public void aFailedDownloadPutsTheLabelBackOnTheMainThread() throws Exception {
        BookNew book = book(1, 6);
        // Book 6 is an EPUB, so its URL is redirected from sample.epub rather than sample.pdf.
        book.getFileNew().setUrl(book.getFileNew().getUrl().replace("sample.epub", "missing.epub"));
        ActivityBookDetails a = open(book);
        List<Boolean> onMain = new ArrayList<>();
        ((TextView) a.findViewById(R.id.book_detail_download)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records, for each change of the label text, whether it ran on the main looper.
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
            public void afterTextChanged(Editable s) {}
        });
        download(a, "Download");
        // Exactly two changes, to Downloading and back to Download; a reset made from the download
        // thread would add false.
        assertEquals(List.of(true, true), onMain);
    }

    private static long downloadThreads() {
        // Counts live threads named "download-book", so the test can watch the screen's download
        // thread appear and end.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("download-book")).count();
    }

    @Test
    public void leavingTheScreenReturnsTheFavouriteCodeAndEndsItsDownloadThread() throws Exception {
        // A baseline is taken first and later checks are relative to it, because threads with this
        // name from earlier tests may still be alive.
        long before = downloadThreads();
        ActivityController<ActivityBookDetails> screen = Robolectric.buildActivity(ActivityBookDetails.class,
                new Intent(GlobalApp.getInstance(), ActivityBookDetails.class).putExtra("BOOK", book(1, 2))).setup();
        download(screen.get(), "Open");
        // The thread outlives a finished download: there is one more than before while the screen
        // is open.
        assertEquals(before + 1, downloadThreads());
        // Back press finishes the screen and sets ACTIVITY_RESULT_FAVORITE as its result code.
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        assertEquals(GlobalApp.getInstance().ACTIVITY_RESULT_FAVORITE, shadowOf(screen.get()).getResultCode());
        // Only after the screen is destroyed must the count fall back to the baseline.
        screen.pause().stop().destroy();
        StubServerSupport.waitFor(() -> downloadThreads() == before);
    }

    /** Runs the download as the app does, in a coroutine off the main thread, idling the main looper. */
    private static Object runDownload(BookNew book, List<Integer> progress, List<Boolean> onMain) {
        // Holds either the downloader's return value or the Throwable it threw, so callers can
        // check success and failure in the same way.
        AtomicReference<Object> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                // runBlocking lets Java call the suspend downloadBook by passing the coroutine's
                // continuation cont. The callback records each progress value and whether it was
                // reported on the main looper.
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                        new FileDownloader(book).downloadBook(p -> {
                            progress.add(p);
                            onMain.add(Looper.myLooper() == Looper.getMainLooper());
                            // The callback is a Kotlin function returning Unit, so the Java lambda
                            // must return Unit.INSTANCE.
                            return Unit.INSTANCE;
                        }, cont)));
            } catch (Throwable t) {
                result.set(t);
            }
        });
        thread.start();
        // The test thread waits for the worker through waitFor rather than join.
        StubServerSupport.waitFor(() -> !thread.isAlive());
        return result.get();
    }

    @Test
    public void fileDownloaderReportsProgressThen101OnceAndFailsWithoutAFile() throws Exception {
        List<Integer> progress = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        Object file = runDownload(book(1, 1), progress, onMain);
        // A successful run returns the saved File itself, 1.epub, as long as the stub's
        // sample.epub.
        assertEquals(new File(GlobalApp.getInstance().getDownloadedFilePath(), "1.epub"), file);
        assertEquals(new File("stubs/server/files/sample.epub").length(), ((File) file).length());
        // The last two reports are 100 and then 101, and 101 is reported exactly once, as a
        // completion mark after the byte progress reaches 100.
        assertEquals(Integer.valueOf(101), progress.get(progress.size() - 1));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 2));
        assertEquals(1, progress.stream().filter(p -> p == 101).count());
        assertFalse(onMain.contains(false));

        // onMain is not cleared, so the main-thread check above covers the first run only.
        // Progress is cleared so the failing run can be shown to report none.
        BookNew missing = book(1, 9);
        FileNew url = missing.getFileNew();
        url.setUrl(url.getUrl().replace("sample.pdf", "missing.pdf"));
        progress.clear();
        Object error = runDownload(missing, progress, onMain);
        assertTrue(String.valueOf(error), error instanceof HttpException);
        // A missing file surfaces as retrofit's HttpException with code 404, and no 9.pdf is left
        // behind.
        assertEquals(404, ((HttpException) error).code());
        assertTrue(progress.isEmpty());
        assertFalse(new File(GlobalApp.getInstance().getDownloadedFilePath(), "9.pdf").exists());
    }
}
