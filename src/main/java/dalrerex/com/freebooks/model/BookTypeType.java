/*
 * Holds one book type with its id, title and list of categories. Gson fills it from the categories
 * response, and it is sent between Android components as a Parcelable whose categories travel as a
 * typed list rebuilt through CategoryNew's CREATOR.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One book type of the categories response, such as Fiction, with its categories.
 */
public class BookTypeType implements Parcelable {

    /**
     * Parcel readers look up this static field to rebuild a BookTypeType; createFromParcel hands
     * off to the protected Parcel constructor.
     */
    public final static Parcelable.Creator<BookTypeType> CREATOR = new Creator<BookTypeType>() {


        public BookTypeType createFromParcel(Parcel in) {
            return new BookTypeType(in);
        }

        public BookTypeType[] newArray(int size) {
            return (new BookTypeType[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Stays null when the response has no "categories" key, so getCategories can return null.
     */
    @SerializedName("categories")
    @Expose
    private ArrayList<CategoryNew> categories = null;

    /**
     * Read order must match writeToParcel: id, title, then the categories.
     */
    protected BookTypeType(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        // Pairs with writeTypedList below: each entry is rebuilt with CategoryNew.CREATOR, and a
        // list written as null comes back as null.
        this.categories = in.createTypedArrayList(CategoryNew.CREATOR);
    }

    /**
     * No args constructor for use in serialization
     */
    public BookTypeType() {
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CategoryNew> getCategories() {
        return categories;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value, so a null id or title survives the round
        // trip.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeTypedList(categories);
    }

}
