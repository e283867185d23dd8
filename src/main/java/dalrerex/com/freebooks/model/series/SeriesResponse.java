package dalrerex.com.freebooks.model.series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the series call; "data" holds the series list.
 */
public class SeriesResponse {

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
