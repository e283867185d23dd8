package dalrerex.com.freebooks.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, with Gson bodies and callbacks on the main thread.
 */
public class RetrofitClient {

    /**
     * Guarded by the synchronized getClient. Keys are exact strings, so ".../api" and ".../api/"
     * would be separate entries.
     */
    private static final HashMap<String, Retrofit> mClients = new HashMap<>();

    private RetrofitClient() {
    }

    /**
     * Callbacks are posted to the main looper explicitly: Retrofit does this itself only when it
     * detects Android, which it does not under Robolectric.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        Retrofit retrofit = mClients.get(baseUrl);
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end in "/". It throws here, so such
            // a URL is never cached.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            mClients.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
