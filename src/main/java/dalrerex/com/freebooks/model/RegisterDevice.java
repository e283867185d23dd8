package dalrerex.com.freebooks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the device registration; "data" holds the API token.
 */
public class RegisterDevice {

    /**
     * Gson leaves this null when the body has no "data" key, so callers must check it before
     * reading the token.
     */
    @SerializedName("data")
    @Expose
    private RegisterDeviceData registerDeviceData;

    public RegisterDeviceData getRegisterDeviceData() {
        return registerDeviceData;
    }

}
