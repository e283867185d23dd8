/*
 * Wraps the list found under the JSON key types, parsed by Gson into BookTypeType items, and
 * carries it through a Parcel with writeList and readArrayList.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookTypeData implements Parcelable {


    public final static Parcelable.Creator<BookTypeData> CREATOR = new Creator<BookTypeData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public BookTypeData createFromParcel(Parcel in) {
            return new BookTypeData(in);
        }

        public BookTypeData[] newArray(int size) {
            return (new BookTypeData[size]);
        }

    };
    @SerializedName("types")
    @Expose
    private List<BookTypeType> bookTypeTypes = null;

    @SuppressWarnings("unchecked")
    protected BookTypeData(Parcel in) {
        // readArrayList uses BookTypeType's class loader to unmarshal each element that writeList
        // wrote with writeValue, and a list written as null reads back as null. The result is
        // unchecked, so its element type is not verified here.
        this.bookTypeTypes = in.readArrayList((dalrerex.com.freebooks.model.BookTypeType.class.getClassLoader()));
    }

    /**
     * No args constructor for use in serialization
     */
    public BookTypeData() {
    }

    public BookTypeData(List<BookTypeType> bookTypeTypes) {
        super();
        this.bookTypeTypes = bookTypeTypes;
    }

    public List<BookTypeType> getBookTypeTypes() {
        return bookTypeTypes;
    }

    public void setBookTypeTypes(List<BookTypeType> bookTypeTypes) {
        this.bookTypeTypes = bookTypeTypes;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(bookTypeTypes);
    }

}
