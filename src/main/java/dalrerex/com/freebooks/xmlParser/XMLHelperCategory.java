/*
 * Fetches category feeds from a list of URLs and turns each feed entry into a Category object.
 * get() builds one SAX reader, registers this object as its handler and parses every URL in turn,
 * so the callbacks below run during those parse calls. startElement, characters and endElement
 * share the entry flag, the current Category and a text buffer, filling one Category per entry
 * element. Each finished Category is appended to the caller's list, which therefore collects
 * results from all feeds.
 */
package dalrerex.com.freebooks.xmlParser;

import android.content.Context;

import dalrerex.com.freebooks.model.Category;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHelperCategory extends DefaultHandler {
    private final String TAG = "XMLHelperCategory";

    /**
     * Caller-owned list that receives each parsed Category; it is appended to, never cleared.
     */
    protected ArrayList<Category> categoryObjList = null;
    /**
     * URL strings parsed in list order by get().
     */
    protected ArrayList<String> metaCategoryList = null;

    private Context superContext = null;
    /**
     * True between an entry start tag and its end tag; text and child tags are only captured while
     * it is set.
     */
    private Boolean entryTag = false;
    private Category tempCategory = null;
    /**
     * Buffer of character data collected since the last end tag or entry start.
     */
    private String currentTag = "";

    public XMLHelperCategory(Context context_in, ArrayList<String> metaCategoryList_in, ArrayList<Category> categoryObjList_in) {
        superContext = context_in;
        metaCategoryList = metaCategoryList_in;
        categoryObjList = categoryObjList_in;
    }

    /**
     * Returns 0 on success, -1 for an I/O or malformed URL error, -2 for parser setup or XML
     * errors, and -3 for anything else, such as a non-numeric count. Parsing stops at the first
     * failing URL, but categories from earlier URLs stay in the list.
     */
    public int get() {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();

            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(this);

            // do not resolve external entities from the downloaded feeds
            try {
                // A SAXException from a reader that lacks these features is swallowed, so parsing
                // still proceeds.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }

            for (String str : metaCategoryList) {
                URL metaCategorySrc = new URL(str);

                // The stream is closed on success and on failure.
                try (InputStream inputStream = metaCategorySrc.openStream()) {
                    xr.parse(new InputSource(inputStream));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            return -1;
        } catch (ParserConfigurationException | SAXException e) {
            e.printStackTrace();

            return -2;
        } catch (Exception e) {
            e.printStackTrace();

            return -3;
        }

        return 0;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String fullName, Attributes attrs) throws SAXException {
        super.startElement(namespaceURI, localName, fullName, attrs);

        if (fullName.equals("entry")) {
            entryTag = true;
            tempCategory = new Category();
            currentTag = "";
        } else if (fullName.equals("link") && entryTag && attrs.getValue("", "rel") != null && attrs.getValue("", "rel").equals("subsection")) {
            if (attrs.getValue("", "href") != null) {
                // Removes a lang query, e.g. "/c/x?lang=en" becomes "/c/x".
                String link = attrs.getValue("", "href").replaceAll("\\?lang=\\w*", "");

                tempCategory.setLink(link);
            }

            if (attrs.getValue("thr:count") != null) {
                tempCategory.setCount(Integer.valueOf(attrs.getValue("thr:count")));
            }
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String fullName) throws SAXException {
        super.endElement(namespaceURI, localName, fullName);

        if (fullName.equals("entry") && entryTag) {
            entryTag = false;
            if (tempCategory != null) {
                categoryObjList.add(tempCategory); //save the category
            }
        } else if (fullName.equals("title") && entryTag) {
            tempCategory.setTitle(currentTag);
        } else if (fullName.equals("id") && entryTag) {
            tempCategory.setId(currentTag);
        }

        // Reset after every end tag, so the next title or id starts from an empty buffer.
        currentTag = "";
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);

        if (entryTag) {
            // Appends because the parser may deliver one text node in several chunks.
            currentTag += new String(ch, start, length);
        }
    }
}
