/*
 * Checks the Atom feed helpers by calling get() on each one and reading the returned number along
 * with the lists or book it fills. The feeds come from the stub server under the feedbooks.url
 * property, or from temporary feed files read by file: URL. An entry is kept only when it has an
 * id, a non-empty title, an author, an EPUB link and an OPDS catalog entry link; an extra link
 * without a type or rel does not drop it. A failed fetch toasts the error_fetching text, and the
 * recent and in-category helpers then return 0 while the category helper returns -1.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import dalrerex.com.freebooks.model.Book;
import dalrerex.com.freebooks.model.Category;
import dalrerex.com.freebooks.xmlParser.XMLHelperBookDetail;
import dalrerex.com.freebooks.xmlParser.XMLHelperBookRecent;
import dalrerex.com.freebooks.xmlParser.XMLHelperBookSearch;
import dalrerex.com.freebooks.xmlParser.XMLHelperBooksInCategory;
import dalrerex.com.freebooks.xmlParser.XMLHelperCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The Feedbooks feed helpers no screen calls yet, and the entry rules they share. */
@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

    /**
     * Read once when the class loads; every stub feed URL is built on it.
     */
    private static final String FEEDS = System.getProperty("feedbooks.url");
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServerSupport.start();
    }

    @Test
    public void eachHelperReadsItsFeed() throws Exception {
        ArrayList<Book> found = new ArrayList<>();
        // get() returns the number of books added, and only Treasure Island matches "island" in
        // this feed.
        assertEquals(1, new XMLHelperBookSearch(context, FEEDS + "search.atom?query=island&page=0&lang=en", found).get());
        assertEquals("Treasure Island", found.get(0).getTitle());
        assertEquals("Robert Louis Stevenson", found.get(0).getAuthor());

        // English EPUBs of Mystery: The Sign of the Four, A Study in Scarlet, The Moonstone
        ArrayList<Object> inCategory = new ArrayList<>();
        assertEquals(3, new XMLHelperBooksInCategory(context, null, FEEDS + "books/category/2.atom?page=0&lang=en", inCategory).get());
        assertEquals("A Study in Scarlet", ((Book) inCategory.get(0)).getTitle());

        ArrayList<Category> categories = new ArrayList<>();
        // On success the category helper returns 0 rather than a count; the four categories appear
        // only in the list.
        assertEquals(0, new XMLHelperCategory(context, new ArrayList<>(Collections.singletonList(FEEDS + "categories.atom")), categories).get());
        assertEquals(4, categories.size());
        // The title, count and link fields are private, so field() reads them by reflection.
        assertEquals("Adventure", field(categories.get(0), "title"));
        assertEquals(13, field(categories.get(0), "count"));
        assertEquals(FEEDS + "books/category/1.atom", field(categories.get(0), "link"));

        Book book = found.get(0);
        // The detail helper fills in the description of the book it is given instead of returning
        // it.
        new XMLHelperBookDetail(context, book).get();
        assertEquals("Young Jim Hawkins sails in search of buried pirate gold. Treasure Island by Robert Louis Stevenson,"
                + " 67000 words, in English.", field(book, "description"));
    }

    @Test
    public void onlyEntriesWithIdTitleAuthorAndBothLinksAreKept() throws Exception {
        // One entry has everything a book needs; each entry below drops or spoils one part of it.
        String complete = "<id>book/7</id><title>Kept</title><author><name>A</name></author>" + link("application/epub+zip")
                + link("application/atom+xml;type=entry;profile=opds-catalog");
        String feed = "<feed>" + entry(complete)
                + entry(complete.replace("<id>book/7</id>", ""))
                + entry(complete.replace("<title>Kept</title>", "<title></title>"))
                + entry(complete.replace("<author><name>A</name></author>", ""))
                + entry(complete.replace(link("application/epub+zip"), link("application/pdf")))
                + entry(complete.replace(link("application/atom+xml;type=entry;profile=opds-catalog"), ""))
                + "</feed>";
        File file = File.createTempFile("feed", ".atom");
        Files.writeString(file.toPath(), feed);
        // The file: URI lets the helpers read the feed from disk without a server.
        String url = file.toURI().toString();

        ArrayList<Book> recent = new ArrayList<>(), search = new ArrayList<>();
        ArrayList<Object> inCategory = new ArrayList<>();
        // All three helpers keep only the complete entry, so they apply the same entry rule.
        assertEquals(1, new XMLHelperBookRecent(recent, url, context).get());
        assertEquals(1, new XMLHelperBookSearch(context, url, search).get());
        assertEquals(1, new XMLHelperBooksInCategory(context, null, url, inCategory).get());
        assertEquals("Kept", recent.get(0).getTitle());
        assertEquals("Kept", search.get(0).getTitle());
        assertEquals("Kept", ((Book) inCategory.get(0)).getTitle());
    }

    @Test
    public void linksWithoutTypeOrRelAreSkipped() throws Exception {
        String complete = "<id>book/7</id><title>Kept</title><author><name>A</name></author>" + link("application/epub+zip")
                + link("application/atom+xml;type=entry;profile=opds-catalog");
        // Each entry puts one link without a type or rel ahead of the complete body, and both
        // entries are still kept.
        String feed = "<feed>" + entry("<link href=\"http://x/no-type\"/>" + complete)
                + entry("<link type=\"image/jpeg\" href=\"http://x/no-rel\"/>" + complete) + "</feed>";
        File file = File.createTempFile("feed", ".atom");
        Files.writeString(file.toPath(), feed);
        String url = file.toURI().toString();

        assertEquals(2, new XMLHelperBookRecent(new ArrayList<>(), url, context).get());
        assertEquals(2, new XMLHelperBookSearch(context, url, new ArrayList<>()).get());
        assertEquals(2, new XMLHelperBooksInCategory(context, null, url, new ArrayList<>()).get());
    }

    @Test
    public void anUnreachableFeedShowsTheFetchError() throws Exception {
        // The test relies on nothing listening on port 1 of the loopback address.
        String down = "http://127.0.0.1:1/feed.atom";
        String error = context.getString(R.string.error_fetching);
        assertEquals(0, new XMLHelperBookRecent(new ArrayList<>(), down, context).get());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes each later check prove a toast from that helper alone.
        ShadowToast.reset();
        assertEquals(0, new XMLHelperBooksInCategory(context, null, down, new ArrayList<>()).get());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Book book = new Book();
        book.setDetailsLink(down);
        new XMLHelperBookDetail(context, book).get();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // A failed detail fetch leaves the description null.
        assertNull(field(book, "description"));
        // the category helper reports the failure as -1 instead
        assertEquals(-1, new XMLHelperCategory(context, new ArrayList<>(Collections.singletonList(down)), new ArrayList<>()).get());
    }

    private static String entry(String body) {
        return "<entry>" + body + "</entry>";
    }

    private static String link(String type) {
        return "<link type=\"" + type + "\" rel=\"r\" href=\"http://x/" + type.length() + "\"/>";
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the target's own class, not its superclasses, so the
        // field must be declared there.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
