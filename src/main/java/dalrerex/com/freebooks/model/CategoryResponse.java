package dalrerex.com.freebooks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the categories call; "data" holds the book types with their categories.
 */
public class CategoryResponse {

    /**
     * Gson leaves this null when the body has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private BookTypeData data;

    public BookTypeData getData() {
        return data;
    }

}
