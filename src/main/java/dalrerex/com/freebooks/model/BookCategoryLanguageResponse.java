package dalrerex.com.freebooks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the paged book lists; "data" holds one page of books.
 */
public class BookCategoryLanguageResponse {

    /**
     * Gson leaves this null when the body has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
