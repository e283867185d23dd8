/*
 * Holds one series of the book API: id, title and book count. Gson fills it, the series Data
 * envelope holds a list of these, and it travels as a Parcelable in the fixed order id, title,
 * books.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Series of the book API: id, title and its number of books.
 */
public class Series implements Parcelable {

    public final static Parcelable.Creator<Series> CREATOR = new Creator<Series>() {


        public Series createFromParcel(Parcel in) {
            return new Series(in);
        }

        public Series[] newArray(int size) {
            return (new Series[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * "books" is the number of books in the series, not a list of them.
     */
    @SerializedName("books")
    @Expose
    private Integer books;

    /**
     * Read order must match writeToParcel.
     */
    protected Series(Parcel in) {
        // The casts hold only while writeToParcel writes an Integer, a String and an Integer in
        // this same order; a null written for any of them reads back as null.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.books = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public Series() {
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null when the response omitted "books"; unboxing it to int would then throw.
     */
    public Integer getBooks() {
        return books;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(books);
    }

}
