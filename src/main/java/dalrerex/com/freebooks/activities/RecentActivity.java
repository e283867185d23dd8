/*
 * Shows a vertical list of books through AdapterRecentBook under a toolbar with a back arrow, with
 * an optional banner ad at the bottom. onCreate creates the backing list and then builds the list,
 * the toolbar and the ad area, in that order. GlobalApp decides whether ads appear. If they do, a
 * banner is added to the bottom container and shown only after it loads; otherwise the container
 * is emptied and hidden.
 */
package dalrerex.com.freebooks.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterRecentBook;
import dalrerex.com.freebooks.model.Book;
import dalrerex.com.freebooks.utils.Utils;

import java.util.ArrayList;

public class RecentActivity extends AppCompatActivity {
    private final String TAG = RecentActivity.class.getSimpleName();

    //Views
    RecyclerView mRecentRecyclerView = null;

    //Adapters
    AdapterRecentBook mAdapterRecentBook = null;

    //Backend
    ArrayList<Book> booksObjectList = null;

    /*
     * --------------
     * Views
     * --------------
     * */
    private Toolbar mToolbar = null;
    //Adview
    private LinearLayout mLinearLayout = null;
    private AdView mAdView = null; //Fb Banner Ads


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);

        //init book list
        booksObjectList = new ArrayList<>();

        //start our app
        initRecyclerView();
        initToolBar();
        checkAlreadyPro();
    }

    private void checkAlreadyPro() {
        if (GlobalApp.getInstance().shouldShowAds()) {
            initAdView();
        } else {
            // Only initAdView assigns mLinearLayout, so when ads are off the container is looked
            // up here instead.
            if (mLinearLayout == null) {
                mLinearLayout = findViewById(R.id.activity_recent_books_bottom_banner_adview);
            }
            if (mAdView != null) {
                mAdView.destroy();
            }
            mLinearLayout.removeAllViews();
            // GONE also gives up the container's space in the layout, so the list is not followed
            // by an empty gap.
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    private void initAdView() {
        mLinearLayout = findViewById(R.id.activity_recent_books_bottom_banner_adview);
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // The banner starts hidden and onAdLoaded reveals it, so a load that fails never shows an
        // empty banner.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_search_books_banner));
        // Utils computes the size from this activity and the container, so the container must be
        // found before this call.
        adView.setAdSize(Utils.getBannerAdSize(this, mLinearLayout));
        mLinearLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                RecentActivity.this.mLinearLayout.setVisibility(View.VISIBLE);
            }

            // A failed load only calls the base method, and the banner stays hidden.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The adapter receives the same list instance created in onCreate, so booksObjectList must
     * exist before this method runs.
     */
    private void initRecyclerView() {
        mRecentRecyclerView = findViewById(R.id.recent_recycler_view);

        //1st - init the adapter with data
        mAdapterRecentBook = new AdapterRecentBook(mRecentRecyclerView, this, booksObjectList);
        //2nd - attach a view to the adapter
        mRecentRecyclerView.setAdapter(mAdapterRecentBook);
        //3rd - attach a layoutManager to the recyclerView
        mRecentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initToolBar() {
        //init the toolbar
        mToolbar = findViewById(R.id.toolbar_recent_activity);

        //determine which title are we going to set for the toolbar
        mToolbar.setTitle("Recently Added Books");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);
        // The back arrow does the same as the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
