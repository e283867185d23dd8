/*
 * Shows one language's books for a category as a numbered list that fetches further pages over
 * Retrofit as the user scrolls to the bottom. The constructor binds to views inside a page layout
 * given by the caller, hooks pull-to-refresh and a scroll listener, and fetches the first page if
 * the shared list is empty. loadMoreItems advances the shared page counter and sends the request.
 * On a response it appends the books and calls update, which redraws, clears the loading flag and
 * switches between the list and the empty view. The book list and page counter belong to the
 * caller, so they outlive this adapter.
 */
package dalrerex.com.freebooks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.ActivityCategoryDetails;
import dalrerex.com.freebooks.model.BookCategoryLanguageResponse;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.model.CategoryNew;
import dalrerex.com.freebooks.model.IntegerObj;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterBook extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeRefreshLayout.OnRefreshListener {
    // ------------------ CONSTANT VARIABLES  ----------------
    private final String TAG = "AdapterBook";
    private Context superContext;
    /**
     * Holds BookNew items typed as Object; the caller owns it and loadMoreItems and onRefresh
     * change it in place, so the caller keeps the same contents after this adapter is gone.
     */
    private ArrayList<Object> booksObjList;
    private ImageLoader mImageLoader;

    // ------------------ USER OBJECTS  ----------------
    private IntegerObj currentPage;
    private CategoryNew mCategory;
    private String language;
    /**
     * Stops a second scroll-triggered load while one is pending; the scroll listener and onRefresh
     * set it, and update() clears it.
     */
    private boolean LOADING_LIST = false;

    // ------------------ UI VARIABLES  ----------------
    private SwipeRefreshLayout book_swipe_refresh_layout;
    private ProgressBarWheel progressBarWheel;
    private RecyclerView mRecyclerView;
    private View emptyRecyclerView;

    /**
     * Views are looked up in pageView, not in the RecyclerView, so pageView must contain the swipe
     * layout, recycler, progress wheel and empty layout for the setup calls below to find them.
     */
    public AdapterBook(Context superContext, View pageView, ArrayList<Object> booksObjList, IntegerObj pageIndex, CategoryNew category, String mLang) {
        this.superContext = superContext;
        currentPage = pageIndex;

        book_swipe_refresh_layout = pageView.findViewById(R.id.book_swipe_refresh_layout);
        mRecyclerView = pageView.findViewById(R.id.book_recycler_view);
        progressBarWheel = pageView.findViewById(R.id.view_pager_progress_wheel);
        emptyRecyclerView = pageView.findViewById(R.id.view_pager_empty_layout);

        this.booksObjList = booksObjList;
        this.mCategory = category;
        mImageLoader = GlobalApp.getInstance().getImageLoader();
        language = mLang;

        book_swipe_refresh_layout.setOnRefreshListener(this);
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyRecyclerView.setVisibility(View.GONE);

        // Starts with the wheel hidden; loadMoreItems shows it again when it sends a request.
        stopProgress();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Only a downward scroll can trigger a load. With 20 items, the load starts once
                // the last visible position reaches 19. The cast needs a LinearLayoutManager,
                // which the pager adapter sets on the list.
                if (dy > 0) {
                    if (!LOADING_LIST) {
                        if (getItemCount() - 1 == ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition()) {
                            LOADING_LIST = true;
                            loadMoreItems();
                        }
                    }
                }
            }
        });
        // A list that already holds books, as when the page view is rebuilt, is shown as it is
        // without a new request.
        if (this.booksObjList.size() == 0) {
            loadMoreItems();
        }
    }

    /**
     * Increments the page before asking, so a counter at 0 requests page 1 and the next call
     * requests page 2. The request sends the session token as a Bearer header, plus the category
     * id and the language code.
     */
    private void loadMoreItems() {
        if (GlobalApp.getInstance().isNetworkAvailable()) {
            currentPage.increment();
            startProgress();
            Call<BookCategoryLanguageResponse> booksCallLanguage = GlobalApp.getInstance().getRetroFitApiInterface().getBooksCategoriesLanguage("Bearer " + GlobalApp.getInstance().getPrefsManager().getSessionToken(),
                    mCategory.getId(), language, currentPage.getValue());

            booksCallLanguage.enqueue(new Callback<BookCategoryLanguageResponse>() {
                @Override
                public void onResponse(Call<BookCategoryLanguageResponse> call, Response<BookCategoryLanguageResponse> response) {
                    // Hide the swipe refresh layout and progress bar
                    stopProgress();
                    book_swipe_refresh_layout.setRefreshing(false);
                    // A null body leaves the list and the views unchanged.
                    BookCategoryLanguageResponse tempBooks = response.body();
                    if (tempBooks != null) {
                        // An exception while reading the nested data or books is caught and
                        // printed, and update is skipped.
                        try {
                            booksObjList.addAll(tempBooks.getData().getBooks());
                            update();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookCategoryLanguageResponse> call, Throwable throwable) {
                    // Hide the swipe refresh layout and progress bar
                    stopProgress();
                    book_swipe_refresh_layout.setRefreshing(false);
                }
            });
        } else {
            // Without a network connection no request is made and the page counter is not
            // advanced; a toast is shown and the spinner and refresh indicator are stopped.
            GlobalApp.getInstance().globalToast(superContext.getString(R.string.no_internet_connection), superContext);
            stopProgress();
            book_swipe_refresh_layout.setRefreshing(false);
        }
    }

    private void checkEmpty() {
        if (booksObjList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the loading flag after the redraw so the next scroll to the bottom can fetch again,
     * then shows the list or the empty layout depending on the list size.
     */
    public void update() {
        notifyDataSetChanged();
        LOADING_LIST = false;
        checkEmpty();
    }

    // ------------------ RECYCLER VIEW CALLED FUNCTIONS ----------------
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewTypeObj) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(superContext)
                .inflate(R.layout.book_row, viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The list holds Objects, so each entry is cast to BookNew. The count shows position + 1,
        // so position 0 shows "1. ", and a missing author shows "N/A".
        final BookNew book = (BookNew) booksObjList.get(position);
        ((ViewHolder) holder).bookCount.setText((position + 1) + ". ");
        ((ViewHolder) holder).bookTitle.setText(book.getTitle());
        ((ViewHolder) holder).bookAuthor.setText((book.getAuthorNew() != null) ? book.getAuthorNew().getTitle() : "N/A");
        ((ViewHolder) holder).bookImage.setImageUrl(book.getThumbnail(), mImageLoader);
    }

    @Override
    public int getItemCount() {
        return (booksObjList != null) ? booksObjList.size() : 0;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // ------------------ UI FUNCTIONS ----------------
    private void startProgress() {
        // Calls spin only if the wheel is not already spinning, so back-to-back loads do not
        // restart it; a layout without the wheel is skipped.
        if (progressBarWheel != null) {
            progressBarWheel.setVisibility(View.VISIBLE);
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

    /**
     * Resets the counter to 0 and empties the shared list before loading, so the reload fetches
     * page 1 from scratch. LOADING_LIST is set first so that scrolling during the reload cannot
     * start a second request.
     */
    @Override
    public void onRefresh() {
        LOADING_LIST = true;
        currentPage.setValue(0);
        booksObjList.clear();
        notifyDataSetChanged();
        loadMoreItems();
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView bookCount;
        public TextView bookTitle;
        public TextView bookAuthor;
        public NetworkImageView bookImage;
        public ImageView bookRemove;

        /**
         * The remove icon in book_row is hidden for this list, and only the root view gets the
         * click listener.
         */
        public ViewHolder(View view) {
            super(view);
            bookCount = view.findViewById(R.id.book_count);
            bookTitle = view.findViewById(R.id.book_title);
            bookAuthor = view.findViewById(R.id.book_author);
            bookImage = view.findViewById(R.id.book_image);
            bookRemove = view.findViewById(R.id.book_remove);

            view.setOnClickListener(this);
            bookRemove.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Only a click on a view with id book_card_view opens the details. getAdapterPosition
            // gives -1 when the holder has no current position, and that case shows the toast.
            // Opening the details casts the context to ActivityCategoryDetails.
            int pos = 0;
            switch (v.getId()) {
                case R.id.book_card_view:
                    pos = getAdapterPosition();
                    if (pos >= 0 && booksObjList.get(pos) != null) {
                        ((ActivityCategoryDetails) superContext).loadBookDetailsActivity((BookNew) booksObjList.get(pos));
                    } else {
                        GlobalApp.getInstance().globalToast(superContext.getString(R.string.book_details_not_available), superContext);
                    }
                    break;
            }
        }
    }
}
