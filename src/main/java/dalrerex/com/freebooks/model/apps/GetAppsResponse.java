package dalrerex.com.freebooks.model.apps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pelraren.sol.whatsappstatussaver.data.model.apps.Data;

/**
 * Response of the apps call; "data" holds one page of apps.
 */
public class GetAppsResponse {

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
