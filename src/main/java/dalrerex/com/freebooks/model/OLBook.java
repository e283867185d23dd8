/*
 * Holds one book record built in code through setters, not from annotated JSON, and passes it
 * between components as a Parcelable. Strings go through writeString and readString, which carry
 * null directly, while the boxed publicScan needs writeValue and readValue.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OLBook implements Parcelable {

    /**
     * Boxed so it can be unknown (null) as well as true or false.
     */
    private Boolean publicScan;
    private String title;
    private String ia;
    private String lendingEdition;
    private String author;
    /**
     * A primitive, so it is 0 until set and can never be null.
     */
    private int coverID;
    private String key;
    private String bookSummary;
    private String publishedDate;

    /**
     * Lets the system rebuild an OLBook from a Parcel through the protected constructor and
     * allocate arrays of them.
     */
    public static final Creator<OLBook> CREATOR = new Creator<OLBook>() {

        public OLBook createFromParcel(Parcel in) {
            return new OLBook(in);
        }

        public OLBook[] newArray(int size) {
            return (new OLBook[size]);
        }

    };

    /**
     * Leaves every field at its default: the strings and publicScan are null and coverID is 0.
     */
    public OLBook() {
    }

    /**
     * Reads in the order writeToParcel writes: flag value, four strings, cover id, three strings.
     */
    protected OLBook(Parcel in) {
        // A null publicScan reads back as null.
        publicScan = (Boolean) in.readValue(Boolean.class.getClassLoader());
        title = in.readString();
        ia = in.readString();
        lendingEdition = in.readString();
        author = in.readString();
        coverID = in.readInt();
        key = in.readString();
        bookSummary = in.readString();
        publishedDate = in.readString();
    }


    public Boolean getPublicScan() {
        return publicScan;
    }

    public void setPublicScan(Boolean publicScan) {
        this.publicScan = publicScan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIa() {
        return ia;
    }

    public void setIa(String ia) {
        this.ia = ia;
    }

    public String getLendingEdition() {
        return lendingEdition;
    }

    public void setLendingEdition(String lendingEdition) {
        this.lendingEdition = lendingEdition;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCoverID() {
        return coverID;
    }

    public void setCoverID(int coverID) {
        this.coverID = coverID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBookSummary() {
        return bookSummary;
    }

    public void setBookSummary(String bookSummary) {
        this.bookSummary = bookSummary;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means adding a write here and a read at the same position in the Parcel
     * constructor. Any mismatch shifts every later value; for example, a missing writeInt would
     * make the constructor read the next string's length as coverID.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(publicScan);
        dest.writeString(title);
        dest.writeString(ia);
        dest.writeString(lendingEdition);
        dest.writeString(author);
        dest.writeInt(coverID);
        dest.writeString(key);
        dest.writeString(bookSummary);
        dest.writeString(publishedDate);
    }

}
