package dalrerex.com.freebooks.model.series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import dalrerex.com.freebooks.model.Series;

/**
 * Envelope of the series response; it holds the whole series list, without paging.
 */
public class Data {

    /**
     * Null, not empty, when the body has no "series" key.
     */
    @SerializedName("series")
    @Expose
    private List<Series> series = null;

    public List<Series> getSeries() {
        return series;
    }

}
