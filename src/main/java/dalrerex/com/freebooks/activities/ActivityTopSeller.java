/*
 * Displays a bundled HTML page in a web view under a toolbar whose back arrow closes the screen.
 */
package dalrerex.com.freebooks.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import dalrerex.com.freebooks.R;

public class ActivityTopSeller extends AppCompatActivity {

    private final String TAG = "ActivityTopSeller";

    private WebView mWebViewTopSeller = null;

    private Toolbar mToolbar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Shows a bundled asset page in a web view.

        setContentView(R.layout.activity_top_seller);

        mWebViewTopSeller = findViewById(R.id.webViewTopSeller);

        // A WebChromeClient is set and JavaScript enabled before the page is loaded, so scripts in
        // the bundled page run from the first load.
        mWebViewTopSeller.setWebChromeClient(new WebChromeClient());

        mWebViewTopSeller.getSettings().setJavaScriptEnabled(true);

        mWebViewTopSeller.loadUrl("file:///android_asset/TopSeller.html");

        initToolBar();
    }

    private void initToolBar() {

        mToolbar = findViewById(R.id.toolbar_top_seller_activity);

        mToolbar.setTitle(getResources().getString(R.string.activity_top_seller_title));

        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));

        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);

        // The arrow routes through onBackPressed, so it closes the screen exactly as the back key
        // does.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
