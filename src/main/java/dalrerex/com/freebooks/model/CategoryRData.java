/*
 * Holds the list of categories found under the JSON key categories and passes it through a Parcel
 * as a generic list.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryRData implements Parcelable {


    public final static Parcelable.Creator<CategoryRData> CREATOR = new Creator<CategoryRData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CategoryRData createFromParcel(Parcel in) {
            return new CategoryRData(in);
        }

        public CategoryRData[] newArray(int size) {
            return (new CategoryRData[size]);
        }

    };
    @SerializedName("categories")
    @Expose
    private ArrayList<CategoryNew> categories = null;

    @SuppressWarnings("unchecked")
    protected CategoryRData(Parcel in) {
        // Each element comes back through readValue using CategoryNew's class loader, matching
        // writeList in writeToParcel. A null list stays null, and the unchecked result is assigned
        // to ArrayList<CategoryNew> without checking its elements.
        this.categories = in.readArrayList((CategoryNew.class.getClassLoader()));
    }

    public CategoryRData() {
    }

    /**
     * Keeps the given list by reference, without copying it.
     */
    public CategoryRData(ArrayList<CategoryNew> categories) {
        this.categories = categories;
    }

    public ArrayList<CategoryNew> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryNew> categories) {
        this.categories = categories;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(categories);
    }

}
