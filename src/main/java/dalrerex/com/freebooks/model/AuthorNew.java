/*
 * Holds an author's id and title, filled by Gson from the JSON fields "id" and "title" and passed
 * between Android components as a Parcelable.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Author of a book from the book API.
 */
public class AuthorNew implements Parcelable {

    /**
     * The static CREATOR is what Parcelable uses to rebuild AuthorNew objects and arrays from a
     * Parcel.
     */
    public final static Parcelable.Creator<AuthorNew> CREATOR = new Creator<AuthorNew>() {


        public AuthorNew createFromParcel(Parcel in) {
            return new AuthorNew(in);
        }

        public AuthorNew[] newArray(int size) {
            return (new AuthorNew[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Read order must match writeToParcel.
     */
    protected AuthorNew(Parcel in) {
        // readValue returns null for a null written by writeToParcel, so a missing id stays null.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public AuthorNew() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first and the title second; both may be null, since writeValue accepts
        // null.
        dest.writeValue(id);
        dest.writeValue(title);
    }

}
