/*
 * Runs a search request against an OPDS-style Atom feed and appends one Book per acceptable entry
 * to the caller's list. get() connects a SAX reader to this handler, streams the search URL and
 * parses it on the calling thread. The three callbacks then share entryTag, currentTag and
 * tempBook. Entries missing an id, title, author, download link or details link are discarded.
 * Unlike the other feed helpers here, errors are only printed, with no toast, and get() returns
 * the number of books added.
 */
package dalrerex.com.freebooks.xmlParser;

import android.content.Context;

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
public class XMLHelperBookSearch extends DefaultHandler {

    private final String TAG = "XMLHelperBookSearch";
    /**
     * The caller owns this list. This class only appends to it and never clears it.
     */
    protected ArrayList<Book> mBookArrayList = null;
    protected String searchLink = null;
    private Context superContext = null;
    private Boolean entryTag = false;
    private Book tempBook = null;
    private String currentTag = "";
    /**
     * Not reset between calls, so repeated get() calls on one instance return a running total.
     */
    private int count = 0;

    public XMLHelperBookSearch(Context context, String searchLink, ArrayList<Book> mBookArrayList) {
        this.superContext = context;
        this.searchLink = searchLink;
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

            URL searchURL = new URL(searchLink);
            // Runs blocking on the calling thread; the stream is closed after the parse.
            try (InputStream in = searchURL.openStream()) {
                mXMLReader.parse(new InputSource(in));
            }
        } catch (Exception e) {
            // No message is shown to the user. The returned count covers entries accepted before
            // the failure, and 0 if the request fails before parsing starts.
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        super.skippedEntity(name);
    }

    @Override
    public void startElement
    (String namespaceURI, String localPart, String rawName, Attributes atts) throws SAXException {
        // Cleared at every start tag, so a field's value is the text after its own opening tag.
        // With nested inner markup, only the text after the last inner tag survives.
        currentTag = "";
        if (rawName.equals("entry")) {
            // Each entry gets a new Book. It is kept or dropped when the entry closes.
            tempBook = new Book();
            entryTag = true;
        } else if (rawName.equals("link") && entryTag) {
            // If href is present but type is missing, or rel is missing on an image link, the
            // link is skipped.
            if (atts.getValue("href") != null) {
                // Type strings must match exactly. The catalog-entry type sets the details link
                // and the epub type sets the download link. JPEG links are further split by rel
                // into large image and thumbnail.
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
            // Five fields are required. If, say, the title is empty, tempBook is discarded, the
            // list is untouched and count does not change.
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
            // Values are taken as collected, untrimmed, and a repeated field inside one entry
            // overwrites the earlier value.
            tempBook.setTitle(currentTag);
        } else if (rawName.equals("id") && entryTag) {
            tempBook.setId(currentTag);
        } else if (rawName.equals("name") && entryTag) {
            // Every name element inside the entry sets the author, so for multiple authors the
            // last one is stored.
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
        // Characters outside any entry, such as feed headers, are ignored.
        if (entryTag) {
            currentTag += new String(ch, start, length);
        }
    }

}
