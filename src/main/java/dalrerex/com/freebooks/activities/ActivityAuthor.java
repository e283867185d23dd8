/*
 * Shows a paged list of authors, either browsing all of them or searching by name. The intent
 * extra "search" picks the starting mode, and the search field's editor actions can switch it
 * later. loadMoreItems advances CURRENT_PAGE, sends a bearer-authorized request built from the
 * saved session token, appends the returned authors to authorsList and refreshes the adapter built
 * over that list. The scroll listener asks for the next page when the last row comes into view,
 * with LOADING_LIST holding back repeat requests, and checkEmpty swaps the list for the empty
 * layout. A banner ad fills a frame layout when ads should be shown; otherwise the frame is
 * emptied and hidden.
 */
package dalrerex.com.freebooks.activities;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import dalrerex.com.freebooks.adapter.AdapterSearchAuthor;
import dalrerex.com.freebooks.model.authors.Author;
import dalrerex.com.freebooks.model.authors.AuthorsResponse;
import dalrerex.com.freebooks.utils.ProgressBarWheel;
import dalrerex.com.freebooks.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAuthor extends AppCompatActivity {

    private final String TAG = "ActivityAuthor";
    private EditText mEditTextSearch;
    private RecyclerView mRecyclerViewSearch;
    private ProgressBarWheel progressBarWheel;
    private View mViewSearchRecyclerViewEmpty;
    private TextView mTextViewEmptyText;
    /**
     * Holds every author loaded so far across pages. It is cleared on each search-field action
     * before page 1 is requested again.
     */
    private ArrayList<Author> authorsList = null;
    private AdapterSearchAuthor adapterSearchAuthor = null;
    /**
     * Last page requested. It starts at 0 so the first loadMoreItems asks for page 1, and a reset
     * to 0 restarts paging.
     */
    private int CURRENT_PAGE = 0;
    /**
     * Set by the scroll listener before it loads and cleared by every outcome of loadMoreItems, so
     * scrolling cannot start a second load until the current scroll-triggered one finishes.
     */
    private boolean LOADING_LIST = false;
    /**
     * Chooses the search endpoint over the browse endpoint, and at start-up also the toolbar
     * layout and the banner ad unit.
     */
    private boolean isSearching = false;
    private ImageView mImageViewBack;
    private LinearLayout mDummyToolbar;
    private Toolbar mToolbarAuthor;
    private FrameLayout mFrameLayout = null;
    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        authorsList = new ArrayList<Author>();
        // Read before initToolbar and checkAlreadyPro, which both depend on the mode.
        isSearching = getIntent().getBooleanExtra("search", false);
        initProgressWheel();
        initToolbar();
        initRecyclerView();
        // In search mode nothing loads until the user submits text from the keyboard.
        if (!isSearching) {
            loadMoreItems();
        }
        checkAlreadyPro();
    }


    private void initProgressWheel() {
        progressBarWheel = findViewById(R.id.activity_search_progress_wheel);
        // Starting and then stopping leaves the wheel hidden and idle until the first request
        // shows it.
        startProgress();
        stopProgress();
    }

    private void initToolbar() {
        mImageViewBack = findViewById(R.id.back_press_image_view);
        mEditTextSearch = findViewById(R.id.search_edit_text);
        mDummyToolbar = findViewById(R.id.dummy_toolbar);
        mToolbarAuthor = findViewById(R.id.toolbar_author);
        mEditTextSearch.setHint(R.string.enter_author_name);
        mImageViewBack.setOnClickListener(view -> exitCall());
        // Every editor action clears the list and requests page 1 again; any action other than a
        // search with non-empty text also resets to browse mode.
        mEditTextSearch.setOnEditorActionListener((view, actionId, event) -> {
            authorsList.clear();
            if (actionId == EditorInfo.IME_ACTION_SEARCH && view.getText().length() > 0) {
                CURRENT_PAGE = 0;
                isSearching = true;
                GlobalApp.getInstance().hideShowKeyboard(mViewSearchRecyclerViewEmpty, 0);
            } else {
                CURRENT_PAGE = 0;
                isSearching = false;
            }
            loadMoreItems();
            return true;
        });

        // The toolbar layout follows only the starting mode; a later switch through the editor
        // action keeps whichever toolbar was chosen here.
        if (isSearching) {
            mToolbarAuthor.setVisibility(View.GONE);
            mDummyToolbar.setVisibility(View.VISIBLE);
        } else {
            mToolbarAuthor.setVisibility(View.VISIBLE);
            mDummyToolbar.setVisibility(View.GONE);
            mToolbarAuthor.setTitle(R.string.authors);
            mToolbarAuthor.setTitleTextColor(getResources().getColor(R.color.colorBackground));
            setSupportActionBar(mToolbarAuthor);
            mToolbarAuthor.setNavigationIcon(R.drawable.arrow_back_white);
            mToolbarAuthor.setNavigationOnClickListener(view -> onBackPressed());
        }



    }

    private void initRecyclerView() {
        mTextViewEmptyText = findViewById(R.id.empty_text);
        mViewSearchRecyclerViewEmpty = findViewById(R.id.search_recycler_view_empty_layout);
        mRecyclerViewSearch = findViewById(R.id.search_recycler_view);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterSearchAuthor = new AdapterSearchAuthor(this, authorsList);
        mRecyclerViewSearch.setAdapter(adapterSearchAuthor);
        mRecyclerViewSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    // Loads when the last adapter position is the last visible one, e.g. with 20
                    // rows once row 19 shows; only downward scrolls count.
                    if (!LOADING_LIST && adapterSearchAuthor.getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                        LOADING_LIST = true;
                        loadMoreItems();
                    }
                }
            }
        });
    }

    private void loadMoreItems() {
        if (GlobalApp.getInstance().isNetworkAvailable()) {
            // The page advances before the call is built, so the request carries the new number,
            // e.g. 2 after page 1 has loaded.
            CURRENT_PAGE++;
            startProgress();
            Call<AuthorsResponse> call;
            if (isSearching) {
                // Search requests read the field's text each time, including for later pages.
                call = GlobalApp.getInstance().getRetroFitApiInterface().searchAuthors("Bearer " + GlobalApp.getInstance().getPrefsManager().getSessionToken(), mEditTextSearch.getText().toString(), CURRENT_PAGE);
            } else {
                call = GlobalApp.getInstance().getRetroFitApiInterface().getAuthors("Bearer " + GlobalApp.getInstance().getPrefsManager().getSessionToken(), CURRENT_PAGE);
            }
            call.enqueue(new Callback<AuthorsResponse>() {
                @Override
                public void onResponse(@NonNull Call<AuthorsResponse> call, @NonNull Response<AuthorsResponse> response) {
                    stopProgress();
                    AuthorsResponse authorsResponse = response.body();
                    try {
                        if (authorsResponse != null) {
                            // A null body adds nothing; a body with null data throws into the
                            // catch below, which clears LOADING_LIST so paging can go on.
                            authorsList.addAll(authorsResponse.getData().getAuthors());
                        }
                        // When nothing has loaded, the empty-layout text is set to the no-match
                        // message, which checkEmpty then shows.
                        if (authorsList.size() > 0) {
                            if (adapterSearchAuthor != null) {
                                adapterSearchAuthor.update();
                            }
                        } else {
                            mTextViewEmptyText.setText(R.string.no_author_matching_your_query);
                        }
                        LOADING_LIST = false;
                        checkEmpty();
                    } catch (Exception e) {
                        // Only a failure on page 1 sets the no-match text; a failure on a later
                        // page keeps the rows already shown.
                        if (CURRENT_PAGE == 1) {
                            mTextViewEmptyText.setText(R.string.no_author_matching_your_query);
                        }
                        LOADING_LIST = false;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AuthorsResponse> call, @NonNull Throwable t) {

                    // A network failure hides the wheel, takes the page back and clears
                    // LOADING_LIST, so the next scroll asks for the same page again.
                    stopProgress();
                    CURRENT_PAGE--;
                    LOADING_LIST = false;
                }
            });
        } else {
            // Without a network the page counter is not advanced and LOADING_LIST is cleared, so
            // the same page is requested on the next attempt.
            LOADING_LIST = false;
            GlobalApp.getInstance().globalToast(getResources().getString(R.string.no_internet_connection), this);
        }
    }

    /**
     * Starts spinning only if the wheel is not already spinning, so repeated calls while a page
     * loads don't restart it.
     */
    private void startProgress() {
        if (progressBarWheel != null) {
            progressBarWheel.setVisibility(View.VISIBLE);
            if (!progressBarWheel.isSpinning()) {
                progressBarWheel.spin();
            }
        }
    }

    /**
     * Routes the system back key through exitCall, so it gets the same slide-out animation as the
     * back arrows.
     */
    @Override
    public void onBackPressed() {
        exitCall();
    }

    private void stopProgress() {
        if (progressBarWheel != null) {
            if (progressBarWheel.isSpinning()) {
                progressBarWheel.stopSpinning();
            }
            progressBarWheel.setVisibility(View.GONE);
        }
    }

    /**
     * The transition override right after finish sets the animation used when leaving this screen.
     */
    private void exitCall() {
        finish();
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_from_left);
    }

    /**
     * Shows the list when at least one author is loaded and the empty layout otherwise.
     */
    private void checkEmpty() {
        if (authorsList.size() > 0) {
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
            mViewSearchRecyclerViewEmpty.setVisibility(View.GONE);
        } else {
            mRecyclerViewSearch.setVisibility(View.GONE);
            mViewSearchRecyclerViewEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Either builds the banner or, when ads are off, empties and hides the ad frame. The frame is
     * looked up here only if initAdView has not already done so.
     */
    private void checkAlreadyPro() {
        if (GlobalApp.getInstance().shouldShowAds()) {
            initAdView();
        } else {
            if (mFrameLayout == null) {
                mFrameLayout = findViewById(R.id.frame_layout_adview);
            }
            if (mAdView != null) {
                mAdView.destroy();
            }
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    private void initAdView() {
        mFrameLayout = findViewById(R.id.frame_layout_adview);
        // Fully qualified because the imported AdView name refers to the Facebook class.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // Kept hidden until onAdLoaded shows both the ad and its frame; after a failed load it
        // stays hidden.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        // The ad unit string depends on whether the screen opened in search mode or browse mode.
        adView.setAdUnitId(getString(isSearching ? R.string.am_search_authors_banner : R.string.am_browse_authors_banner));
        // The size is computed from the frame layout that the ad is placed into before loading.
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
}
