/*
 * Lists popular books in a vertical RecyclerView under a toolbar with a back arrow and, when the
 * app says ads should show, a bottom banner. onCreate creates the empty book list before
 * initRecyclerView, since that method hands the list to AdapterPopularBook together with the
 * RecyclerView. checkAlreadyPro runs last and either builds the banner or empties and hides its
 * container.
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
import dalrerex.com.freebooks.adapter.AdapterPopularBook;
import dalrerex.com.freebooks.model.Book;
import dalrerex.com.freebooks.utils.Utils;

import java.util.ArrayList;

public class ActivityPopular extends AppCompatActivity {

    /***
     * Variables private...
     */
    private final String TAG = ActivityPopular.class.getSimpleName();
    RecyclerView mPopularRecyclerView = null;
    AdapterPopularBook mAdapterPopularBook = null;
    ArrayList<Book> booksObjectList = null;
    private Toolbar mToolbar = null;
    private LinearLayout mLinearLayout = null;
    private AdView mAdView=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular);
        booksObjectList=new ArrayList<>();
        initRecyclerView();
        initToolBar();
        checkAlreadyPro();
    }


    /***
     * Function for checking PaymentOrNot...
     */
    private void checkAlreadyPro() {
        // With ads turned off the banner container is emptied and hidden, so no space is kept for
        // it.
        if (GlobalApp.getInstance().shouldShowAds()) {
            initAdView();
        } else {
            if (mLinearLayout == null) {
                mLinearLayout =  findViewById(R.id.activity_popular_books_bottom_banner_adview);
            }

            if (mAdView != null) {
                mAdView.destroy();
            }
            // removeAllViews drops any banner view added earlier, after destroy has been called on
            // a held banner.
            mLinearLayout.removeAllViews();
            mLinearLayout.setVisibility(View.GONE);
        }
    }


    /***
     * Function for initiating adview...
     */
    private void initAdView() {
        mLinearLayout=findViewById(R.id.activity_popular_books_bottom_banner_adview);
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // The banner starts hidden and is shown with its container only once an ad loads; on a
        // failed load both stay as they were, so no empty banner appears.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_activity_recent_books_bottom_banner_id));
        adView.setAdSize(Utils.getBannerAdSize(this, mLinearLayout));
        mLinearLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });
        // Loading starts only after the listener is attached, so the loaded callback cannot be
        // missed.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /***
     * Function for initiating book...
     */
    private void initRecyclerView() {
        mPopularRecyclerView = findViewById(R.id.popular_recycler_view);
        // The list must already exist here, because the adapter is built around this same list
        // object.
        mAdapterPopularBook = new AdapterPopularBook(mPopularRecyclerView, this, booksObjectList);
        mPopularRecyclerView.setAdapter(mAdapterPopularBook);
        mPopularRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }


    private void initToolBar() {
        mToolbar=findViewById(R.id.toolbar_popular_activity);
        // Title and colour are set before setSupportActionBar so the action bar picks them up; the
        // back arrow behaves like the system back button.
        mToolbar.setTitle("Most Popular Books");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }


    @Override
    protected void onDestroy() {
        // Releases any banner held in mAdView before the activity is torn down.
        if(mAdView!=null){
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
