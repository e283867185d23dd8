/*
 * Holds the name of one book language, filled by Gson from the "name" key and carried as a
 * Parcelable that writes and reads that single value.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Language of a book from the book API.
 */
public class Language implements Parcelable {

    public final static Parcelable.Creator<Language> CREATOR = new Creator<Language>() {


        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        public Language[] newArray(int size) {
            return (new Language[size]);
        }

    };
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Read order must match writeToParcel.
     */
    protected Language(Parcel in) {
        // Gives back the string, or null, exactly as writeToParcel stored it.
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public Language() {
    }

    /**
     * Null when the response had no "name" key.
     */
    public String getName() {
        return name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
    }

}
