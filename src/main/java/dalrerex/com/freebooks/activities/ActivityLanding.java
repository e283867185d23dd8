/*
 * Builds the home screen from a view binding. It sets up the toolbar and the drawer, starts an
 * asynchronous categories request and then decides on the banner. The request's success and
 * failure paths both end in showCategories, which splits the screen into either the two tabs or
 * the empty layout. onResume and onPause keep GlobalApp.landingActivityVisible true only while
 * this screen is in front. Drawer clicks are routed through onItemClick, and a successful result
 * from the subscribe screen runs the banner check again.
 */
package dalrerex.com.freebooks.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.drawer.DrawerConstant;
import dalrerex.com.freebooks.activities.drawer.DrawerGenerator;
import dalrerex.com.freebooks.adapter.AdapterBookListViewPager;
import dalrerex.com.freebooks.databinding.ActivityLandingBinding;
import dalrerex.com.freebooks.model.BookTypeType;
import dalrerex.com.freebooks.model.CategoryNew;
import dalrerex.com.freebooks.model.CategoryResponse;
import dalrerex.com.freebooks.more_apps.MoreAppsActivity;
import dalrerex.com.freebooks.utils.RecyclerViewCacheUtil;
import dalrerex.com.freebooks.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the drawer, the Fiction and Non-Fiction categories in two tabs (or the empty
 * layout when none came) and a bottom banner until the pro flag is set.
 */
public class ActivityLanding extends AppCompatActivity implements Drawer.OnDrawerItemClickListener {

    private final String TAG = "ActivityLanding";
    /**
     * Request code used to recognise the subscribe screen's result in onActivityResult.
     */
    private static final int REQUEST_SUBSCRIBE = 4533;
    private ActivityLandingBinding mBinding = null;
    private Drawer mDrawer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLandingBinding.inflate(getLayoutInflater());
        // The binding's root becomes the content view, so every later mBinding field refers to
        // views on screen.
        setContentView(mBinding.getRoot());
        initToolBar();
        // The drawer is built around the toolbar set up just before it.
        initDrawer();
        // Runs asynchronously; the tabs appear only once the callback calls showCategories.
        loadCategories();
        checkAlreadyPro();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume and cleared in onPause, so the flag is true only while this screen is in
        // the foreground.
        GlobalApp.getInstance().landingActivityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApp.getInstance().landingActivityVisible = false;
    }

    private void initToolBar() {
        Toolbar toolbar = mBinding.toolbarLandingActivity.toolbar;
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
        setSupportActionBar(toolbar);
    }

    /**
     * Builds the drawer, then fills its RecyclerView's pool so the first open inflates no rows.
     */
    private void initDrawer() {
        mDrawer = DrawerGenerator.get(this, mBinding.toolbarLandingActivity.toolbar);
        new RecyclerViewCacheUtil<IDrawerItem>().withCacheSize(2).apply(mDrawer.getRecyclerView(), mDrawer.getDrawerItems());
    }

    /**
     * Type 1 is Fiction and type 2 Non-Fiction; an error or a failure counts as no categories.
     */
    private void loadCategories() {
        // The header is "Bearer " followed by the saved token; a null token becomes the text
        // "Bearer null" through string concatenation.
        final String SESSION_TOKEN = "Bearer " + GlobalApp.getInstance().getPrefsManager().getSessionToken();
        GlobalApp.getInstance().getRetroFitApiInterface().getCategories(SESSION_TOKEN).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                ArrayList<CategoryNew> fiction = new ArrayList<>();
                ArrayList<CategoryNew> nonFiction = new ArrayList<>();
                // Retrofit gives a null body for an unsuccessful HTTP status, so an error response
                // leaves both lists empty and leads to the empty layout.
                if (response.body() != null && response.body().getData() != null) {
                    // Only ids 1 and 2 are used. Example: types 1, 2 and 3 fill Fiction and
                    // Non-Fiction and drop 3; two types with id 1 both add to Fiction.
                    for (BookTypeType type : response.body().getData().getBookTypeTypes()) {
                        if (type.getId() == 1) {
                            fiction.addAll(type.getCategories());
                        } else if (type.getId() == 2) {
                            nonFiction.addAll(type.getCategories());
                        }
                    }
                }
                // Runs on success and on error alike, so the screen always ends in either the tabs
                // or the empty layout.
                showCategories(fiction, nonFiction);
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                showCategories(new ArrayList<>(), new ArrayList<>());
            }
        });
    }

    private void showCategories(ArrayList<CategoryNew> fiction, ArrayList<CategoryNew> nonFiction) {
        // Empty only when both lists are empty. Example: 0 fiction and 5 non-fiction categories
        // still shows the tabs.
        boolean empty = fiction.isEmpty() && nonFiction.isEmpty();
        // Each call builds a new adapter, so the HOME drawer item replaces the tabs instead of
        // adding to them.
        mBinding.titleViewPager.setAdapter(new AdapterBookListViewPager(this, fiction, nonFiction));
        // Linked after the adapter is set, so the tabs are created from that adapter's pages.
        mBinding.titleTabLayout.setupWithViewPager(mBinding.titleViewPager);
        mBinding.titleViewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        mBinding.titleTabLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        mBinding.categoryRecyclerViewEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * With ads disabled the container is emptied and hidden; otherwise a banner is built.
     */
    private void checkAlreadyPro() {
        LinearLayout banner = mBinding.activityLandingBottomBannerAdView;
        if (GlobalApp.getInstance().shouldShowAds()) {
            initAdView(banner);
        } else {
            banner.removeAllViews();
            banner.setVisibility(View.GONE);
        }
    }

    private void initAdView(LinearLayout banner) {
        AdView adView = new AdView(this);
        // Hidden until onAdLoaded, so a failed load leaves no empty banner.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_search_books_banner));
        adView.setAdSize(Utils.getBannerAdSize(this, banner));
        banner.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
            }
        });
        // Loading starts after the listener is attached, so onAdLoaded is not missed.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the subscribe request re-checks; if the pro flag is now saved,
        // the banner is removed and hidden.
        if (requestCode == REQUEST_SUBSCRIBE && resultCode == RESULT_OK) {
            checkAlreadyPro();
        }
    }

    /**
     * The expandable BOOKS, AUTHORS and MORE items only expand; every other item does its action
     * and closes the drawer.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // getIdentifier returns a long; it is narrowed to int for the switch, so identifiers are
        // expected to fit in an int.
        switch ((int) drawerItem.getIdentifier()) {
            case DrawerConstant.HOME:
                // HOME re-requests the categories and rebuilds the tabs.
                loadCategories();
                break;
            case DrawerConstant.BOOKS_DOWNLOADED:
                startActivity(new Intent(this, ActivityDownload.class));
                break;
            case DrawerConstant.BOOKS_SEARCH:
                startActivity(new Intent(this, ActivitySearch.class));
                break;
            case DrawerConstant.BOOKS_FAVORITES:
                startActivity(new Intent(this, ActivityFavorite.class));
                break;
            case DrawerConstant.AUTHORS_BROWSER:
                startActivity(new Intent(this, ActivityAuthor.class));
                break;
            case DrawerConstant.AUTHORS_SEARCH:
                // Same author screen as AUTHORS_BROWSER, but with the boolean extra "search" set
                // to true.
                startActivity(new Intent(this, ActivityAuthor.class).putExtra("search", true));
                break;
            case DrawerConstant.SERIES:
                startActivity(new Intent(this, ActivitySeries.class));
                break;
            case DrawerConstant.UPGRADE_TO_PREMIUM:
                startActivityForResult(new Intent(this, SubscribeActivity.class), REQUEST_SUBSCRIBE);
                break;
            case DrawerConstant.MORE_APPS:
                startActivity(new Intent(this, MoreAppsActivity.class));
                break;
            case DrawerConstant.REPORT_ISSUE:
                // ACTION_SENDTO with a mailto: URI addresses the message to the address in
                // report_issue_email, with the subject taken from a string resource.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.report_issue_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_issue_subject)));
                break;
            case DrawerConstant.RATE_US:
                // The market: URI points at this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            default:
                // Unhandled identifiers return here before closeDrawer, so the drawer stays open.
                return false;
        }
        // Reached only by the handled cases above, which all close the drawer.
        mDrawer.closeDrawer();
        return false;
    }
}
