package dalrerex.com.freebooks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.folioreader.model.locators.ReadLocator;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dalrerex.com.freebooks.SharedPrefs.PrefsManager;
import dalrerex.com.freebooks.interfaces.RetroFitApiInterface;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.utils.RetrofitClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * The application class: a singleton set in onCreate that holds the session token, the book API
 * client, the image loader, the favourite and downloaded book lists (kept as JSON files in the
 * app's storage) and the settings kept in the default shared preferences.
 */
public class GlobalApp extends Application {

    private final String TAG = "GlobalApp";

    /**
     * List modes of AdapterFavoriteDownloadedBook.
     */
    public static final int FAVORITE_LIST_ITEM = 1;
    public static final int DOWNLOADED_LIST_ITEM = 2;

    /**
     * Instance fields, not static, because Kotlin reads them through getInstance().
     */
    public final int FAVORITE_ADDED = 1;
    public final int FAVORITE_REMOVED = 2;
    public final int ACTIVITY_RESULT_FAVORITE = 101;

    /**
     * True while the landing screen is in front; read by NetworkStatusReceiver.
     */
    public boolean landingActivityVisible = false;

    private static final String FAVORITE_FILE = "favorite_books.json";
    private static final String DOWNLOADED_FILE = "downloaded_books.json";
    private static final String KEY_DOWNLOAD_COUNT = "download_count";
    private static final String KEY_PRO = "pro_user";
    private static final String KEY_READER_LOCATOR = "reader_locator_";

    /**
     * Null until onCreate runs, so getInstance() called before the Application is created returns
     * null.
     */
    private static GlobalApp mInstance = null;

    private PrefsManager mPrefsManager = null;
    private ImageLoader mImageLoader = null;
    private final Gson mGson = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson reads keys back as Integer
     * ids and values as BookNew rather than as generic maps.
     */
    private final Type mBookMapType = new TypeToken<HashMap<Integer, BookNew>>() {
    }.getType();
    /**
     * Stays empty until generateFavoriteFileList runs. That call replaces the map object, so a
     * reference taken earlier keeps pointing at the old map.
     */
    private HashMap<Integer, BookNew> mFavoriteBookList = new HashMap<>();
    private HashMap<Integer, BookNew> mDownloadedBookList = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mPrefsManager = new PrefsManager(this);
    }

    public static GlobalApp getInstance() {
        return mInstance;
    }

    public void writeLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    public PrefsManager getPrefsManager() {
        return mPrefsManager;
    }

    public String getSessionToken() {
        return getPrefsManager().getSessionToken();
    }

    public void setSessionToken(String sessionToken) {
        getPrefsManager().saveSessionToken(sessionToken);
    }

    /**
     * The book API's address comes from the system property freebooks.api.url.
     */
    public Retrofit getRetrofitClient() {
        // A new Retrofit client is requested on every call. Without the property set, the local
        // default address is used.
        return RetrofitClient.getClient(System.getProperty("freebooks.api.url", "http://127.0.0.1:8089/api/"));
    }

    public RetroFitApiInterface getRetroFitApiInterface() {
        // Each call creates a new API proxy; callers do not share one.
        return getRetrofitClient().create(RetroFitApiInterface.class);
    }

    public ImageLoader getImageLoader() {
        // Built on first use and then reused for the life of the process.
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(Volley.newRequestQueue(this), new ImageLoader.ImageCache() {
                // Without a sizeOf override, LruCache counts entries, so at most 20 bitmaps are
                // kept whatever their size.
                private final LruCache<String, Bitmap> mCache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return mCache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    mCache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the toast on the main thread, also when called from a background thread.
     */
    public void globalToast(String msg, Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * An empty action shows the snackbar without an action button.
     */
    public void globalSnackbar(View view, String msg, int duration, String action) {
        Snackbar snackbar = Snackbar.make(view, msg, duration);
        if (!TextUtils.isEmpty(action)) {
            // The listener does nothing; tapping the action only dismisses the snackbar.
            snackbar.setAction(action, (View v) -> {
            });
        }
        snackbar.show();
    }

    /**
     * 0 hides the soft keyboard; any other value shows it for the view.
     */
    public void hideShowKeyboard(View view, int mode) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == 0) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String getAndroidDeviceID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public HashMap<Integer, BookNew> getFavoriteBookList() {
        return mFavoriteBookList;
    }

    public HashMap<Integer, BookNew> getDownloadedBookList() {
        return mDownloadedBookList;
    }

    public void generateFavoriteFileList() {
        mFavoriteBookList = readBookList(FAVORITE_FILE);
    }

    public void generateDownloadedFileList() {
        mDownloadedBookList = readBookList(DOWNLOADED_FILE);
    }

    /**
     * Adds the book when it is not a favourite yet, otherwise removes it, and saves the list.
     */
    public int updateFavoriteList(BookNew book, Context context) {
        int status;
        // Books are keyed by id, so calling this twice with the same book restores the list it
        // started from.
        if (mFavoriteBookList.containsKey(book.getId())) {
            mFavoriteBookList.remove(book.getId());
            status = FAVORITE_REMOVED;
        } else {
            mFavoriteBookList.put(book.getId(), book);
            status = FAVORITE_ADDED;
        }
        // The whole map is rewritten on each toggle. A failed write is only logged, so the change
        // stays in memory but may not survive a restart.
        saveBookList(FAVORITE_FILE, mFavoriteBookList);
        return status;
    }

    /**
     * Adds a downloaded book; a book already in the list is removed together with its file, named
     * as FileDownloader names it: <book id>.epub when the file URL holds ".epub", else .pdf.
     */
    public void updateDownloadList(BookNew book, Context context) {
        if (mDownloadedBookList.containsKey(book.getId())) {
            mDownloadedBookList.remove(book.getId());
            // For example, book 42 with a URL containing ".epub" deletes 42.epub; any other URL
            // deletes 42.pdf.
            String extension = book.getFileNew().getUrl().contains(".epub") ? ".epub" : ".pdf";
            // The result of delete is ignored, so a file that is already gone is not an error.
            new File(getDownloadedFilePath(), book.getId() + extension).delete();
        } else {
            mDownloadedBookList.put(book.getId(), book);
        }
        saveBookList(DOWNLOADED_FILE, mDownloadedBookList);
    }

    /**
     * The folder downloaded books are saved in, without a trailing "/".
     */
    public String getDownloadedFilePath() {
        File folder = new File(getFilesDir(), "books");
        // The folder is created on first use; on later calls mkdirs returns false and that result
        // is ignored.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public int getDownloadCount() {
        return getSharedPreferences().getInt(KEY_DOWNLOAD_COUNT, 0);
    }

    public void saveDownloadCount(int count) {
        // apply() writes asynchronously, so a crash right after this may lose the count.
        getSharedPreferences().edit().putInt(KEY_DOWNLOAD_COUNT, count).apply();
    }

    public void saveProSettings() {
        getSharedPreferences().edit().putBoolean(KEY_PRO, true).apply();
    }

    /**
     * Ads show until the pro flag is saved.
     */
    public boolean shouldShowAds() {
        return !getSharedPreferences().getBoolean(KEY_PRO, false);
    }

    public void saveReaderLocator(Integer bookId, ReadLocator readLocator) {
        // One key per book, for example "reader_locator_42"; saving again overwrites the earlier
        // position.
        getSharedPreferences().edit().putString(KEY_READER_LOCATOR + bookId, readLocator.toJson()).apply();
    }

    /**
     * Null when no position was saved for the book.
     */
    public ReadLocator getReaderLocator(Integer bookId) {
        String json = getSharedPreferences().getString(KEY_READER_LOCATOR + bookId, null);
        return json == null ? null : ReadLocator.fromJson(json);
    }

    /**
     * A missing or unreadable file gives an empty list.
     */
    private HashMap<Integer, BookNew> readBookList(String fileName) {
        HashMap<Integer, BookNew> bookList = null;
        File file = new File(getFilesDir(), fileName);
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // fromJson returns null for an empty file, and the return below turns that null
                // into an empty map.
                bookList = mGson.fromJson(reader, mBookMapType);
            } catch (IOException e) {
                writeLog(TAG, "readBookList " + e);
            }
        }
        return bookList != null ? bookList : new HashMap<>();
    }

    private void saveBookList(String fileName, HashMap<Integer, BookNew> bookList) {
        // FileOutputStream truncates the file first. The try-with-resources block flushes and
        // closes the writer even when toJson fails.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(getFilesDir(), fileName)), StandardCharsets.UTF_8)) {
            mGson.toJson(bookList, mBookMapType, writer);
        } catch (IOException e) {
            writeLog(TAG, "saveBookList " + e);
        }
    }
}
