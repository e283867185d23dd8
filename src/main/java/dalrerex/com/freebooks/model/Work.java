package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One work of an Open Library subject. Its "title" key is mapped by Book.
 */
public class Work extends Book {

    /**
     * Hides Book.CREATOR. Without it a Work would be unparcelled as a Book and lose its key, cover
     * and authors.
     */
    public final static Parcelable.Creator<Work> CREATOR = new Creator<Work>() {


        // Rebuilds a Work, so a parcelled Work does not come back as a plain Book.
        public Work createFromParcel(Parcel in) {
            return new Work(in);
        }

        public Work[] newArray(int size) {
            return (new Work[size]);
        }

    };
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("cover_id")
    @Expose
    private Integer coverId;
    @SerializedName("public_scan")
    @Expose
    private Boolean publicScan;
    @SerializedName("authors")
    @Expose
    private List<Author> authors = null;

    /**
     * Reads Book's fields first, then key, cover id, public scan flag and authors.
     */
    @SuppressWarnings("unchecked")
    protected Work(Parcel in) {
        super(in);
        this.key = ((String) in.readValue((String.class.getClassLoader())));
        this.coverId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.publicScan = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // Pairs with writeList. The loader is needed to rebuild each author element.
        this.authors = in.readArrayList((Author.class.getClassLoader()));
    }

    /**
     * No args constructor for use in serialization
     */
    public Work() {
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getId() {
        // Returns key, not Book's id, so Book.toBookNew takes the number from the last digits of
        // the key.
        return key;
    }

    @Override
    public String getAuthor() {
        // Only the first author's name is used. With no authors, or a null list, the result is
        // null.
        return authors == null || authors.isEmpty() ? null : authors.get(0).getName();
    }

    /**
     * Null when the work has no cover.
     */
    public Integer getCoverId() {
        return coverId;
    }

    public Boolean getPublicScan() {
        return publicScan;
    }

    public List<Author> getAuthors() {
        return authors;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Book's fields go first because the Parcel constructor calls super(in) before reading
        // these.
        super.writeToParcel(dest, flags);
        dest.writeValue(key);
        dest.writeValue(coverId);
        dest.writeValue(publicScan);
        dest.writeList(authors);
    }

}
