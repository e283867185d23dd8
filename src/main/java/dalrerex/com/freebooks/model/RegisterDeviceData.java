/*
 * Holds the apiToken value that Gson parses from the JSON key apiToken, and carries it through a
 * Parcel as a single value.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceData implements Parcelable {


    public final static Parcelable.Creator<RegisterDeviceData> CREATOR = new Creator<RegisterDeviceData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public RegisterDeviceData createFromParcel(Parcel in) {
            return new RegisterDeviceData(in);
        }

        public RegisterDeviceData[] newArray(int size) {
            return (new RegisterDeviceData[size]);
        }

    };
    /**
     * Null until it is set by Gson, by the constructor or by setApiToken.
     */
    @SerializedName("apiToken")
    @Expose
    private String apiToken;

    /**
     * readValue matches writeValue in writeToParcel and returns null when the token was null.
     */
    protected RegisterDeviceData(Parcel in) {
        this.apiToken = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     */
    public RegisterDeviceData() {
    }

    /**
     * Stores the token as given, with no check for null or empty values.
     */
    public RegisterDeviceData(String apiToken) {
        super();
        this.apiToken = apiToken;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiToken);
    }

}
