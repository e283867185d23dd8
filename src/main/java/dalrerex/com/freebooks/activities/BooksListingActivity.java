/*
 * Lists the books of one author or one series, whichever the launching intent carries, loading
 * them a page at a time. onCreate requests the first page; the scroll listener requests later
 * pages when the user scrolls down to the last item. Each reply appends to the list the adapter
 * wraps, and checkEmpty then switches between the list and the empty view. CURRENT_PAGE and
 * LOADING_LIST are the shared paging state: the page advances before each request, and the flag
 * blocks overlapping scroll-triggered loads until a reply or failure clears it.
 */
package dalrerex.com.freebooks.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterSearchBook;
import dalrerex.com.freebooks.model.BookCategoryLanguageResponse;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.model.Series;
import dalrerex.com.freebooks.model.authors.Author;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BooksListingActivity extends AppCompatActivity {

    private final String TAG = "BooksListingActivity";

    private Toolbar mToolbar = null;

    private ArrayList<BookNew> booksObjList = null;

    private AdapterSearchBook mAdapterSearchBook = null;
    private RecyclerView search_recycler_view;
    private View search_recycler_view_empty_layout;
    private TextView empty_text;
    private ProgressBarWheel progressBarWheel;
    private Author author;
    private Series series;
    /**
     * Last page requested. It starts at 0, so the first loadMoreItems asks for page 1.
     */
    private int CURRENT_PAGE = 0;
    /**
     * Set only by the scroll listener, not by the first load from onCreate.
     */
    private boolean LOADING_LIST = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_author_search);

        // Both extras are read. If both are present, author wins for the title and the request;
        // with neither, no request is sent.
        author = getIntent().getParcelableExtra("author");
        series = getIntent().getParcelableExtra("series");

        booksObjList = new ArrayList<>();

        initProgressWheel();

        initToolbar();

        initRecyclerView();

        loadMoreItems();
    }


    private void initProgressWheel() {

        progressBarWheel = findViewById(R.id.activity_search_progress_wheel);
        // Starting and then at once stopping leaves the wheel hidden and not spinning until
        // loadMoreItems shows it.
        startProgress();
        stopProgress();
    }


    private void initRecyclerView() {

        empty_text = findViewById(R.id.empty_text);

        search_recycler_view_empty_layout = findViewById(R.id.search_recycler_view_empty_layout);

        search_recycler_view = findViewById(R.id.search_recycler_view);

        search_recycler_view.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false));

        mAdapterSearchBook = new AdapterSearchBook(this, booksObjList);

        search_recycler_view.setAdapter(mAdapterSearchBook);

        search_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy is amount of pixels scrolled
                if (dy > 0) {
                    if (!LOADING_LIST) {
                        // A load starts when the last visible row is the final adapter item. For
                        // example, with 20 books at positions 0 to 19, reaching position 19
                        // requests the next page. The cast relies on the LinearLayoutManager set
                        // just above.
                        if ((mAdapterSearchBook.getItemCount() - 1) == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                            LOADING_LIST = true;
                            loadMoreItems();
                        }
                    }

                }
            }
        });
    }


    private void loadMoreItems() {

        if (GlobalApp

                .getInstance()

                .isNetworkAvailable()) {
            // The page number is advanced even if no call is made afterwards; a failed request
            // takes it back.
            CURRENT_PAGE = CURRENT_PAGE + 1;

            startProgress();

            final String SESSION_TOKEN = "Bearer " + GlobalApp

                    .getInstance()

                    .getPrefsManager()

                    .getSessionToken();

            // A raw Call is used because the endpoint is picked at run time; the callback below
            // treats either reply as a BookCategoryLanguageResponse.
            Call call = null;
            if (author != null) {
                call = GlobalApp.getInstance().getRetroFitApiInterface().getAuthorsBooks(SESSION_TOKEN, author.getId(), CURRENT_PAGE);
            } else if (series != null) {
                call = GlobalApp.getInstance().getRetroFitApiInterface().getSeriesBooks(SESSION_TOKEN, series.getId(), CURRENT_PAGE);
            }

            if (call != null) {

                call.enqueue(new Callback<BookCategoryLanguageResponse>() {

                    @Override
                    public void onResponse(Call<BookCategoryLanguageResponse> call,
                                           Response<BookCategoryLanguageResponse> response) {

                        stopProgress();

                        final BookCategoryLanguageResponse bookCategoryLanguageResponse = response.body();

                        try {

                            if (bookCategoryLanguageResponse != null) {

                                // New books are appended, so pages accumulate in order. A null
                                // body adds nothing and keeps the advanced page number, unlike
                                // onFailure, so that page is not asked for again.
                                booksObjList.addAll(bookCategoryLanguageResponse.getData().getBooks());

                            }

                            if (booksObjList.size() > 0) {

                                if (mAdapterSearchBook != null) {

                                    mAdapterSearchBook.update();
                                }

                            } else {

                                // Set only when the list is still empty after the reply, for
                                // example when page 1 came back with no books.
                                empty_text.setText(R.string.no_book_matching_your_query);

                            }

                            // The flag is cleared here, in the catch below and on a failed
                            // request, so paging can go on.
                            LOADING_LIST = false;
                            checkEmpty();

                        } catch (Exception e) {

                            LOADING_LIST = false;
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BookCategoryLanguageResponse> call, Throwable t) {
                        // The page is taken back and the flag reset, so the next scroll asks
                        // for the same page again.
                        stopProgress();
                        CURRENT_PAGE = CURRENT_PAGE - 1;
                        LOADING_LIST = false;
                    }
                });
            }


        } else {

            // Without network no page is consumed, and the flag is reset so a later scroll can try
            // again.
            LOADING_LIST = false;
            GlobalApp.getInstance().globalToast(getResources().getString(R.string.no_internet_connection), this);
        }
    }


    /**
     * Back goes through exitCall so the slide-out animation is applied.
     */
    @Override
    public void onBackPressed() {

        exitCall();
    }


    private void startProgress() {

        if (progressBarWheel != null) {

            progressBarWheel.setVisibility(View.VISIBLE);

            if (!progressBarWheel.isSpinning()) {

                progressBarWheel.spin();

            }
        }
    }


    /**
     * Both progress helpers return at once for a null wheel and check isSpinning, so repeated
     * calls neither restart nor re-stop the spin.
     */
    private void stopProgress() {

        if (progressBarWheel != null) {

            if (progressBarWheel.isSpinning()) {

                progressBarWheel.stopSpinning();
            }

            progressBarWheel.setVisibility(View.GONE);
        }
    }


    private void exitCall() {

        BooksListingActivity.this.finish();

        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_from_left);
    }

    /**
     * Runs only after a handled reply. A failed request or a caught exception skips it, so the
     * views keep their previous state.
     */
    private void checkEmpty() {
        if (booksObjList.size() > 0) {
            search_recycler_view.setVisibility(View.VISIBLE);
            search_recycler_view_empty_layout.setVisibility(View.GONE);
        } else {
            search_recycler_view.setVisibility(View.GONE);
            search_recycler_view_empty_layout.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {

        mToolbar = findViewById(R.id.toolbar_author_search);
        // The title comes from whichever extra is present; with neither, no title is set here.
        if (author != null) {
            mToolbar.setTitle(author.getTitle());
        } else if (series != null) {
            mToolbar.setTitle(series.getTitle());
        }
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);
        mToolbar.setNavigationOnClickListener((View v) -> onBackPressed());
    }
}
