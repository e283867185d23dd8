package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * File of a book from the book API; url is the absolute address to download it from.
 */
public class FileNew implements Parcelable {

    public final static Parcelable.Creator<FileNew> CREATOR = new Creator<FileNew>() {


        public FileNew createFromParcel(Parcel in) {
            return new FileNew(in);
        }

        public FileNew[] newArray(int size) {
            return (new FileNew[size]);
        }

    };
    /**
     * Book.toBookNew puts the feed's download link here.
     */
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Read order must match writeToParcel.
     */
    protected FileNew(Parcel in) {
        // readValue restores a null url as null, because writeValue tags it.
        this.url = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public FileNew() {
    }

    public String getUrl() {
        return url;
    }

    /**
     * A null link leaves the url null. Nothing here checks that it is absolute.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
    }

}
