/*
 * Shows the books of one category, passed as the "CATEGORY" parcel, in a view pager whose tabs
 * come from the pager adapter built for that category. onCreate reads the category first, because
 * both the toolbar title and the adapter use it. It then adds a bottom banner ad, or hides the
 * banner frame when ads are off. loadBookDetailsActivity opens the book details screen for a
 * chosen book with a fade transition.
 */
package dalrerex.com.freebooks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterBookLanguageViewPager;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.model.CategoryNew;
import dalrerex.com.freebooks.utils.Utils;

public class ActivityCategoryDetails extends AppCompatActivity {

    private final String TAG = "ActivityCategoryDetails";
    private Toolbar mToolbar = null;
    private CategoryNew mCategory = null;
    private TabLayout mTabLayout = null;
    private ViewPager mLanguageViewPager = null;
    private AdapterBookLanguageViewPager mAdapterBookLanguageViewPager = null;
    private FrameLayout mFrameLayout = null;
    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_catagory_details);
        // A missing extra leaves mCategory null, and initToolBar would then throw on getTitle.
        mCategory = getIntent().getParcelableExtra("CATEGORY");
        initToolBar();
        initViewPager();
        checkAlreadyPro();

    }

    /**
     * When ads are off, the banner frame is emptied and hidden; the lookup is skipped if
     * initAdView already found the frame.
     */
    private void checkAlreadyPro() {
        if(GlobalApp.getInstance().shouldShowAds()) {
            initAdView();
        }
        else {
            if (mFrameLayout == null) {
                mFrameLayout = findViewById(R.id.activity_category_details_bottom_banner_adView);
            }
            if(mAdView != null) {
                mAdView.destroy();
            }
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    private void initAdView() {
        mFrameLayout = findViewById(R.id.activity_category_details_bottom_banner_adView);
        // Fully qualified because the imported AdView name refers to the Facebook class.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // Hidden until onAdLoaded reveals both the ad and the frame; a failed load leaves it
        // hidden.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_activity_category_details_banner_id));
        // The banner size is worked out from the frame that the ad is added to.
        adView.setAdSize(Utils.getBannerAdSize(this, mFrameLayout));
        mFrameLayout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(loadAdError);
            }
        });

        adView.loadAd(new AdRequest.Builder().build());

    }

    private void initViewPager() {
        mLanguageViewPager = findViewById(R.id.language_viewpager);
        mTabLayout = findViewById(R.id.language_tab_layout);

        mAdapterBookLanguageViewPager = new AdapterBookLanguageViewPager(this, mCategory);
        mLanguageViewPager.setAdapter(mAdapterBookLanguageViewPager);
        // Keeps one page on each side of the current one alive, so moving between neighboring tabs
        // doesn't rebuild them.
        mLanguageViewPager.setOffscreenPageLimit(1);
        // Creates one tab per adapter page and keeps tab selection and swipes in step.
        mTabLayout.setupWithViewPager(mLanguageViewPager);
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.toolbar_category_details_activity);
        mToolbar.setTitle(mCategory.getTitle());
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);
        // The navigation arrow goes through onBackPressed, so it shares the fade-out animation.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCategoryDetails.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so that the fade applies to leaving this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAdView != null) {
            mAdView.destroy();
        }
        System.gc();
    }

    public void loadBookDetailsActivity(BookNew mBook) {
        Intent mIntent = new Intent(this, ActivityBookDetails.class);
        // Starts the details screen with FLAG_ACTIVITY_NEW_TASK added and the book passed as the
        // "BOOK" parcel.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("BOOK", mBook);
        startActivity(mIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
