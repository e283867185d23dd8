package com.folioreader.model.locators;

// Stand-in for FolioReader: a real EPUB reader would outgrow its callers, so this one only records
// the book path, config and position it is given and keeps the position listener for the host.

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reading position: the book, the chapter file and when it was taken. Kept as JSON text.
 */
public class ReadLocator {

    private final String bookId;
    private final String href;
    private final long created;

    public ReadLocator(String bookId, String href, long created) {
        this.bookId = bookId;
        this.href = href;
        this.created = created;
    }

    public String getBookId() {
        return bookId;
    }

    public String getHref() {
        return href;
    }

    public long getCreated() {
        return created;
    }

    public String toJson() {
        try {
            return new JSONObject().put("bookId", bookId).put("href", href).put("created", created).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The position in the JSON text, or null if the text is not one. */
    public static ReadLocator fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new ReadLocator(object.getString("bookId"), object.getString("href"), object.getLong("created"));
        } catch (JSONException e) {
            return null;
        }
    }
}
