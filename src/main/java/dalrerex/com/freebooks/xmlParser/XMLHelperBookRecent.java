/*
 * Downloads an OPDS-style Atom feed and turns each entry element into a Book appended to the
 * caller's list. get() attaches a SAX reader to this handler and parses the stream on the calling
 * thread. startElement opens a fresh Book per entry and reads link attributes, characters gathers
 * text while inside an entry, and endElement copies that text into the Book field named by the
 * closing tag. An entry is kept only when its id, title, author, download link and details link
 * are all non-empty, and get() returns how many entries were kept.
 */
package dalrerex.com.freebooks.xmlParser;

import android.content.Context;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterRecentBook;
import dalrerex.com.freebooks.model.Book;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML Parser class that extends DefaultHandler
 */
public class XMLHelperBookRecent extends DefaultHandler {

    private final String TAG = XMLHelperBookRecent.class.getSimpleName();
    /**
     * The list is owned by the caller. Books are appended and never removed, so anything already
     * in it stays.
     */
    protected ArrayList<Book> mBookArrayList = null;
    protected String booksLink = null;
    private Context superContext = null;
    private Book tempBook = null;
    private AdapterRecentBook mAdapterRecentBook = null;
    /**
     * Counts accepted entries only. It is never reset, so a second get() on the same instance adds
     * to the earlier total.
     */
    private int count = 0;
    private String currentTag = "";
    private Boolean entryTag = false;

    public XMLHelperBookRecent(
            ArrayList<Book> mBookArrayList,
            String booksLink, Context superContext) {
        this.mBookArrayList = mBookArrayList;
        this.booksLink = booksLink;
        this.superContext = superContext;
    }

    /**
     * Returns total number of items counted.
     */
    public int get() {
        try {
            SAXParserFactory mSAXParserFactory = SAXParserFactory.newInstance();
            SAXParser mSAXParser = mSAXParserFactory.newSAXParser();
            XMLReader mXMLReader = mSAXParser.getXMLReader();
            // do not resolve external entities of the remote feed
            mXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mXMLReader.setContentHandler(this);

            URL booksURL = new URL(booksLink);
            try (InputStream in = booksURL.openStream()) {
                mXMLReader.parse(new InputSource(in));
            }
        } catch (Exception e) {
            // If parsing fails midway, books accepted before the error stay in the list and count
            // includes them. The user then sees the fetch-error toast.
            e.printStackTrace();
            String error = superContext.getString(R.string.error_fetching);
            GlobalApp.getInstance().globalToast(error, superContext);
        }
        return count;
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        super.skippedEntity(name);
    }

    // Parser START_TAG
    @Override
    public void startElement
    (String namespaceURI, String localPart, String rawName, Attributes atts) throws SAXException {
        // Reset at each opening tag so one field's text does not run into the next. With nested
        // markup, only the text after the last inner tag is kept.
        currentTag = "";
        if (rawName.equals("entry")) {
            entryTag = true;
            // All link attributes and closing-tag text go into this instance until the matching
            // entry end tag.
            tempBook = new Book();
        } else if (rawName.equals("link") && entryTag) {
            // A link with an href but no type, or an image link with no rel, is skipped.
            if (atts.getValue("href") != null) {
                // Links are matched on the exact type string. For example, type
                // application/epub+zip sets the download link. Image links also need the matching
                // rel. When several links hit the same branch, the last one wins.
                if ("application/atom+xml;type=entry;profile=opds-catalog"
                        .equals(atts.getValue("type"))) {
                    tempBook.setDetailsLink(atts.getValue("href"));
                } else if ("application/epub+zip".equals(atts.getValue("type"))) {
                    tempBook.setDownloadLink(atts.getValue("href"));
                } else if ("image/jpeg".equals(atts.getValue("type")) &&
                        "http://opds-spec.org/image".equals(atts.getValue("rel"))) {
                    tempBook.setImageLargeLink(atts.getValue("href"));
                } else if ("image/jpeg".equals(atts.getValue("type")) &&
                        "http://opds-spec.org/image/thumbnail".equals(atts.getValue("rel"))) {
                    tempBook.setImageThumbLink(atts.getValue("href"));
                }
            }
        } else if ((!rawName.equals("title")
                || !rawName.equals("id")
                || !rawName.equals("name")
                || !rawName.equals("dcterms:issued")
                || !rawName.equals("dcterms:extent")
                || rawName.equals("summary"))
                && !entryTag) {
            skippedEntity(rawName);
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localPart,
            String rawName)
            throws SAXException {
        //This is the end tag of the current book
        if (rawName.equals("entry")) {
            entryTag = false;
            // A missing or empty required field drops the whole entry. For example, an entry
            // without an epub link is discarded and count stays the same. Summary, issued date,
            // word count and images are optional.
            if (tempBook.getId() == null || tempBook.getId().equals("") ||
                    tempBook.getTitle() == null || tempBook.getTitle().equals("") ||
                    tempBook.getAuthor() == null || tempBook.getAuthor().equals("") ||
                    tempBook.getDownloadLink() == null || tempBook.getDownloadLink().equals("") ||
                    tempBook.getDetailsLink() == null || tempBook.getDetailsLink().equals("")) {
                tempBook = null;
            } else {
                mBookArrayList.add(tempBook);
                count++;
            }
        } else if (rawName.equals("title") && entryTag) {
            // The text is stored as collected, with no trimming, so surrounding whitespace is
            // kept.
            tempBook.setTitle(currentTag);
        } else if (rawName.equals("id") && entryTag) {
            tempBook.setId(currentTag);
        } else if (rawName.equals("name") && entryTag) {
            // Any name element inside the entry sets the author, so with several authors the last
            // name is the one kept.
            tempBook.setAuthor(currentTag);
        } else if (rawName.equals("dcterms:issued") && entryTag) {
            tempBook.setIssued(currentTag);
        } else if (rawName.equals("dcterms:extent") && entryTag) {
            tempBook.setWordCount(currentTag);
        } else if (rawName.equals("summary") && entryTag) {
            tempBook.setSummary(currentTag);
        } else if (rawName.equals("dcterms:issued") && entryTag) {
            tempBook.setTitle(currentTag);
        }
        currentTag = "";
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        // Only text inside an entry is buffered. The feed's own title and id are never collected.
        if (entryTag) {
            currentTag += new String(ch, start, length);
        }
    }

}
