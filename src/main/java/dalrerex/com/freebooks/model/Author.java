/*
 * Holds an author's key and name, filled by Gson from the JSON fields "key" and "name" and passed
 * between Android components as a Parcelable.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Author entry of an Open Library work.
 */
public class Author implements Parcelable {

    /**
     * Parcelable requires this static CREATOR to rebuild Author objects and arrays from a Parcel.
     */
    public final static Parcelable.Creator<Author> CREATOR = new Creator<Author>() {


        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        public Author[] newArray(int size) {
            return (new Author[size]);
        }

    };
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("name")
    @Expose
    private String name;

    protected Author(Parcel in) {
        // Reads key and then name, the same order writeToParcel writes them.
        this.key = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public Author() {
    }

    public String getName() {
        return name;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also accepts null, so an author missing either field survives the round trip.
        dest.writeValue(key);
        dest.writeValue(name);
    }

}
