/*
 * Fetches one book's details feed and stores the text of its content element, found inside an
 * entry, as that book's description. get() builds a SAX reader with this object as its content
 * handler, opens the book's details link and parses the stream on the calling thread.
 * startElement, characters and endElement share the entryTag and currentTag state while the parse
 * runs. Any failure shows a toast with the fetch-error string.
 */
package dalrerex.com.freebooks.xmlParser;

import android.content.Context;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.model.Book;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHelperBookDetail extends DefaultHandler {

    private final String TAG = XMLHelperBookDetail.class.getSimpleName();
    private Context superContext = null;
    private Book mBook = null;
    private Boolean entryTag = false;
    private String currentTag = "";

    public XMLHelperBookDetail(Context context, Book mBook) {
        this.superContext = context;
        this.mBook = mBook;
    }

    /**
     * Blocks until the whole document is parsed. The result is visible only through the Book
     * passed to the constructor, since nothing is returned.
     */
    public void get() {
        try {
            SAXParserFactory mSAXParserFactory = SAXParserFactory.newInstance();
            SAXParser mSAXParser = mSAXParserFactory.newSAXParser();
            XMLReader mXMLReader = mSAXParser.getXMLReader();
            // do not resolve external entities of the remote feed
            mXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mXMLReader.setContentHandler(this);

            URL detailsURL = new URL(mBook.getDetailsLink());
            try (InputStream in = detailsURL.openStream()) {
                mXMLReader.parse(new InputSource(in));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String error = superContext.getString(R.string.error_fetching);
            GlobalApp.getInstance().globalToast(error, superContext);
        }
    }

    // Skipped elements are ignored
    public void skippedEntity(String name) throws SAXException {
    }

    public void startElement(String namespaceURI, String localPart,
                             String rawName, Attributes atts) throws SAXException {
        // The buffer restarts at every opening tag, so <content>Intro</content> yields "Intro". If
        // content holds child elements, only the text after the last nested tag reaches the
        // description.
        currentTag = "";
        if (rawName.equals("entry")) {
            entryTag = true;
        } else if (!rawName.equals("content")) {
            skippedEntity(rawName);
        }
    }

    public void endElement(
            String namespaceURI,
            String localPart,
            String rawName)
            throws SAXException {

        if (rawName.equals("entry")) {
            entryTag = false;
        } else if (rawName.equals("content") && entryTag) {
            // Every content element closed inside an entry overwrites the description, so the last
            // one wins.
            mBook.setDescription(currentTag);
        }
        currentTag = "";
    }

    public void characters(char ch[], int start, int length) throws SAXException {
        // Text outside an entry is dropped, so feed-level elements never feed the description.
        if (entryTag) {
            currentTag += new String(ch, start, length);
        }
    }

}
