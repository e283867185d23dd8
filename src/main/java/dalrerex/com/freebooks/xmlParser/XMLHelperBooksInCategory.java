/*
 * Loads a category's OPDS-style Atom feed and fills the caller's list with one Book for each
 * complete entry. get() wires a SAX reader to this handler and parses the downloaded stream on the
 * calling thread. During the parse, startElement begins a Book and reads its links, characters
 * buffers text inside entries, and endElement stores the buffered text according to the closing
 * tag name. Entries without id, title, author, download link and details link are dropped. A
 * failure shows the fetch-error toast, and get() returns the number of books added.
 */
package dalrerex.com.freebooks.xmlParser;

import android.content.Context;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterBook;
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
public class XMLHelperBooksInCategory extends DefaultHandler {

    private final String TAG = "XMLBooksInCategory";
    /**
     * Typed as Object, but this class adds only Book instances to it. Existing items are left in
     * place.
     */
    protected ArrayList<Object> mBookArrayList = null;
    protected String categoryLink = null;
    private Context superContext = null;
    private Boolean entryTag = false;
    private Book tempBook = null;
    private String currentTag = "";
    private AdapterBook mAdapterBook = null;
    /**
     * Counts only books actually added. It is never reset, so calling get() again keeps adding to
     * the previous value.
     */
    private int count = 0;

    public XMLHelperBooksInCategory(Context context, AdapterBook mAdapterBook,
                                    String categoryLink, ArrayList<Object> mBookArrayList) {
        this.superContext = context;
        this.mAdapterBook = mAdapterBook;
        this.categoryLink = categoryLink;
        this.mBookArrayList = mBookArrayList;
    }

    /**
     * Returns total number of items counted.
     */
    public int get() {
        try {
            // Initialize a parser to retrieve information from the file located
            // at the string: link
            // Instantiate our content handler

            SAXParserFactory mSAXParserFactory = SAXParserFactory.newInstance();
            SAXParser mSAXParser = mSAXParserFactory.newSAXParser();
            XMLReader mXMLReader = mSAXParser.getXMLReader();
            // do not resolve external entities of the remote feed
            mXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mXMLReader.setContentHandler(this);

            URL categoryURL = new URL(categoryLink);
            // A blocking network call, so it must not run on the main thread. The stream is closed
            // afterwards.
            try (InputStream in = categoryURL.openStream()) {
                mXMLReader.parse(new InputSource(in));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Books added before a failure stay in the list, and the returned count includes them.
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
        // Reset on every start tag, so each field holds only text after its opening tag. If an
        // element contains inner tags, only text after the last one is kept.
        currentTag = "";
        if (rawName.equals("entry")) {
            entryTag = true;
            // A fresh Book for every entry, filled by the links and closing tags until the entry
            // ends.
            tempBook = new Book();
        } else if (rawName.equals("link") && entryTag) {
            // href being present is not enough: a link with a missing type, or an image link with
            // a missing rel, is skipped.
            if (atts.getValue("href") != null) {
                // Matching uses the exact type value. The catalog-entry type gives the details
                // link and the epub type gives the download link. JPEG links need the image rel
                // for the large image or the thumbnail rel for the thumbnail. A later matching
                // link overwrites an earlier one.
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
            // Completeness check: id, title, author, download link and details link must each be
            // non-null and non-empty. For example, an entry with only a thumbnail and a title is
            // dropped and count stays as it was.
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
            // The buffered text is stored without trimming, and a second title element inside the
            // same entry replaces the first.
            tempBook.setTitle(currentTag);
        } else if (rawName.equals("id") && entryTag) {
            tempBook.setId(currentTag);
        } else if (rawName.equals("name") && entryTag) {
            // The author is set from every name element in the entry, so the last listed name
            // wins.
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
        // Only text inside an entry accumulates. Text at feed level is never added to the buffer.
        if (entryTag) {
            currentTag += new String(ch, start, length);
        }
    }

}
