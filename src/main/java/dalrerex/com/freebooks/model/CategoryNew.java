/*
 * Holds one category of the book API: id, title and book count. Gson fills it, and it is rebuilt
 * from a Parcel in the fixed order id, title, books; BookTypeType carries lists of these.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Category of the book API: id, title and its number of books.
 */
public class CategoryNew implements Parcelable {

    public final static Parcelable.Creator<CategoryNew> CREATOR = new Creator<CategoryNew>() {


        public CategoryNew createFromParcel(Parcel in) {
            return new CategoryNew(in);
        }

        public CategoryNew[] newArray(int size) {
            return (new CategoryNew[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * "books" is the number of books in the category, not a list of them.
     */
    @SerializedName("books")
    @Expose
    private Integer books;

    /**
     * Read order must match writeToParcel.
     */
    protected CategoryNew(Parcel in) {
        // readValue returns whatever writeValue stored, null included, so these casts hold only
        // while writeToParcel writes an Integer, a String and an Integer in this order.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.books = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public CategoryNew() {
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
