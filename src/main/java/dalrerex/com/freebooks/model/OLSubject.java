package dalrerex.com.freebooks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Open Library subject response: the total work count and one slice of its works.
 */
public class OLSubject {

    @SerializedName("work_count")
    @Expose
    private int workCount;
    @SerializedName("works")
    @Expose
    private List<Work> works = null;

    public int getWorkCount() {
        return workCount;
    }

    public List<Work> getWorks() {
        return works;
    }

}
