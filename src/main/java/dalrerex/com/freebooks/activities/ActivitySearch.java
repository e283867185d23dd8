/*
 * Searches books by the text typed into the toolbar field and shows the results in a paged,
 * endlessly scrolling list. Pressing the keyboard's search key with non-empty text clears the
 * results and page number and asks for page 1; scrolling down to the last item asks for the next
 * page, and LOADING_LIST keeps a second scroll request from starting while one runs. Each response
 * is appended to booksObjList, which the adapter shares, and checkEmpty then swaps the list for an
 * empty-state layout when nothing matched. A banner ad is added at the bottom only when the app
 * says ads should show.
 */
package dalrerex.com.freebooks.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterSearchBook;
import dalrerex.com.freebooks.model.BookCategoryLanguageResponse;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.utils.ProgressBarWheel;
import dalrerex.com.freebooks.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySearch extends AppCompatActivity {

    /***
     * Variables Private...
     */
    private final String TAG = ActivitySearch.class.getSimpleName();
    private ImageView back_press_image_view;
    private TextView empty_text;
    private ProgressBarWheel progressBarWheel;
    private EditText search_edit_text;
    private RecyclerView search_recycler_view;
    private View search_recycler_view_empty_layout;
    private ArrayList<BookNew> booksObjList = null;
    private AdapterSearchBook mAdapterSearchBook = null;
    /**
     * Last page asked for; 0 means none yet, so the first request is for page 1.
     */
    private int CURRENT_PAGE = 0;
    /**
     * True while a scroll-triggered request is running; cleared on every outcome, including
     * offline, failure and a thrown exception.
     */
    private boolean LOADING_LIST = false;
    private FrameLayout mFrameLayout = null;
    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        booksObjList = new ArrayList<>();
        initProgressWheel();
        initToolbar();
        initRecyclerView();
        checkAlreadyPro();
    }

    private void initProgressWheel() {
        progressBarWheel = findViewById(R.id.activity_search_progress_wheel);
        // Starting and then stopping leaves the wheel hidden and not spinning until the first
        // request.
        startProgress();
        stopProgress();
    }

    private void initToolbar() {
        back_press_image_view = findViewById(R.id.back_press_image_view);
        search_edit_text = findViewById(R.id.search_edit_text);

        back_press_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitCall();
            }
        });

        search_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key with at least one character starts a search; any other
                // action is passed on by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && textView.getText().length() > 0) {
                    // Clearing the shared list and the page counter makes the next request page 1
                    // of the new query; its results are added to the cleared list when the
                    // response arrives.
                    booksObjList.clear();
                    CURRENT_PAGE = 0;
                    loadMoreItems();
                    GlobalApp.getInstance().hideShowKeyboard(search_recycler_view_empty_layout, 0);
                    return true;
                }
                return false;
            }
        });

        search_edit_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the field handle touches as usual.
                return false;
            }
        });

    }

    private void initRecyclerView() {
        empty_text = findViewById(R.id.empty_text);
        search_recycler_view_empty_layout = findViewById(R.id.search_recycler_view_empty_layout);
        search_recycler_view = findViewById(R.id.search_recycler_view);
        search_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on the same list object that responses are appended to.
        mAdapterSearchBook = new AdapterSearchBook(ActivitySearch.this, booksObjList);
        search_recycler_view.setAdapter(mAdapterSearchBook);
        search_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) { //check for scroll down
                    int itemCount = mAdapterSearchBook.getItemCount();
                    if (!LOADING_LIST) {
                        // The next page loads when the last item is in view, e.g. with 20 items
                        // once position 19 is the last visible one; upward scrolls and scrolls
                        // during a load are ignored.
                        if (itemCount - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                            LOADING_LIST = true;
                            loadMoreItems();
                        }
                    }
                }
            }
        });
    }

    private void loadMoreItems() {
        if (GlobalApp.getInstance().isNetworkAvailable()) {
            // The page is advanced before the call; a failed request rolls it back, so the next
            // scroll asks for the same page again.
            CURRENT_PAGE++;
            startProgress();
            // The request sends the stored session token as a Bearer authorization value, the
            // current text of the search field and the page number.
            Call<BookCategoryLanguageResponse> call = GlobalApp.getInstance().getRetroFitApiInterface().searchBooks("Bearer "
                    + GlobalApp.getInstance().getPrefsManager().getSessionToken(), search_edit_text.getText().toString(), CURRENT_PAGE);
            //returns the body of API Response...
            call.enqueue(new Callback<BookCategoryLanguageResponse>() {
                @Override
                public void onResponse(Call<BookCategoryLanguageResponse> call, Response<BookCategoryLanguageResponse> responses) {
                    stopProgress();
                    BookCategoryLanguageResponse responseBodyPojo = responses.body();
                    try {
                        // A missing body adds nothing; if the list is then still empty, the empty
                        // layout shows a no-match message.
                        if (responseBodyPojo != null) {
                            booksObjList.addAll(responseBodyPojo.getData().getBooks());
                        }
                        if (booksObjList.size() > 0) {
                            if (mAdapterSearchBook != null) {
                                mAdapterSearchBook.update();
                            }
                        } else {
                            empty_text.setText(R.string.no_book_matching_your_query);
                        }
                        LOADING_LIST = false;
                        checkEmpty();
                    } catch (Exception e) {
                        // Any exception while handling the response is printed and only clears the
                        // loading flag, so a later scroll can try again.
                        LOADING_LIST = false;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BookCategoryLanguageResponse> call, Throwable throwable) {
                    stopProgress();
                    // The page is taken back and loading cleared on failure, so a later scroll
                    // retries the same page.
                    CURRENT_PAGE--;
                    LOADING_LIST = false;
                }
            });
        } else {
            // Offline the page counter is left unchanged and LOADING_LIST is cleared, so a later
            // scroll loads the page.
            LOADING_LIST = false;
            GlobalApp.getInstance().globalToast(getResources().getString(R.string.no_internet_connection), this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back, from the system or the toolbar arrow, goes through exitCall, which finishes the
        // activity with a slide animation instead of the default transition.
        exitCall();
    }

    private void startProgress() {
        if (progressBarWheel != null) {
            progressBarWheel.setVisibility(View.VISIBLE);
            // Spinning is started only when not already spinning, so overlapping requests do not
            // restart it; the null check covers calls made before the wheel is found.
            if (!progressBarWheel.isSpinning()) {
                progressBarWheel.spin();
            }
        }
    }

    private void stopProgress() {
        if (progressBarWheel != null) {
            if (progressBarWheel.isSpinning()) {
                progressBarWheel.stopSpinning();
            }
            progressBarWheel.setVisibility(View.GONE);
        }
    }

    private void exitCall() {
        finish();
        // The transition is set right after finish so it applies to this exit.
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_from_left);
    }

    private void checkEmpty() {
        // Shows the list when it holds any book and the empty layout otherwise, so a new search
        // with no results replaces the old results with the empty state.
        if (booksObjList.size() > 0) {
            search_recycler_view.setVisibility(View.VISIBLE);
            search_recycler_view_empty_layout.setVisibility(View.GONE);
        } else {
            search_recycler_view.setVisibility(View.GONE);
            search_recycler_view_empty_layout.setVisibility(View.VISIBLE);
        }
    }

    private void checkAlreadyPro() {
        // With ads off, the container is emptied and hidden so no space stays reserved.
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
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // The banner starts hidden and appears with its container only after an ad loads; a failed
        // load leaves it hidden.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_search_books_banner));
        adView.setAdSize(Utils.getBannerAdSize(this, mFrameLayout));
        mFrameLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });
        // Loading starts after the listener is attached.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
