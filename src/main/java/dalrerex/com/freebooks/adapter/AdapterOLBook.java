/*
 * Shows the books of one Open Library subject in a RecyclerView and loads them page by page
 * through Retrofit as the user scrolls to the bottom. The list passed in is used directly, so
 * loaded works are appended to the caller's list and stay there after this adapter is gone.
 * CURRENT_PAGE and LOADING_LIST are shared between the scroll listener and the response callbacks:
 * the listener sets the flag before a load, and every path that ends a request clears it again.
 * Only works marked as public scans are kept. The progress wheel and the empty-layout view are
 * switched to match each request's outcome.
 */
package dalrerex.com.freebooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.activities.ActivityOLCategoryDetails;
import dalrerex.com.freebooks.model.Author;
import dalrerex.com.freebooks.model.Book;
import dalrerex.com.freebooks.model.OLSubject;
import dalrerex.com.freebooks.model.Work;
import dalrerex.com.freebooks.utils.APIService;
import dalrerex.com.freebooks.utils.APIUtils;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*-----------------------------------------------------------------
 * Class name : AdapterOLBook.java
 * Description : This adapter is used to the book items for RecyclerView.
 ------------------------------------------------------------------*/
public class AdapterOLBook extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "AdapterOLBook";
    /**
     * The request offset is CURRENT_PAGE * pageSize. Page 0 asks from offset 0, page 1 from 500,
     * and so on.
     */
    int pageSize = 500;
    private RecyclerView mRecyclerView = null;
    private View emptyRecyclerView = null;
    private Context superContext = null;
    private ArrayList<Object> booksList = new ArrayList<>();
    private ProgressBarWheel mProgressBarWheel = null;
    private String category = null;
    private ImageLoader imageLoader = null;

    /**
     * Starts at -1 so that the first loadMoreItems call increments it to page 0 with offset 0.
     */
    private int CURRENT_PAGE = -1;
    private boolean isLoadingList = false;

    private ImageLoader mImageLoader = null;

    /**
     * Set by the scroll listener before a load and cleared when a request finishes or is not sent,
     * so one scroll burst triggers at most one request.
     */
    private boolean LOADING_LIST = false;

    /**
     * Upper bound on the offset. It starts at 1400 and is replaced by the subject's work count
     * after each successful response.
     */
    private int maxLimit = 1400;

    private APIService mService;

    /**
     * booksArrayList is kept by reference, not copied. Appending or clearing here changes the
     * caller's list too.
     */
    public AdapterOLBook(View rootView, Context superContext, ArrayList<Object> booksArrayList, String categoryName) {
        this.superContext = superContext;

        // Initialize widgets
        mRecyclerView = rootView.findViewById(R.id.ol_book_recycler_view);
        mProgressBarWheel = rootView.findViewById(R.id.ol_view_pager_progress_wheel);
        emptyRecyclerView = rootView.findViewById(R.id.ol_view_pager_empty_layout);

        // Add received arrays.
        booksList = booksArrayList;
        category = categoryName;

        // Image loader.
        mImageLoader = GlobalApp.getInstance().getImageLoader();
        mRecyclerView.setVisibility(View.VISIBLE);

        mService = APIUtils.getApiService();

        // Handle scrolling list
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
                super.onScrolled(recyclerView, dX, dY);

                if (dY > 0 && !LOADING_LIST) {
                    // Example: with 40 items, a load starts when the last visible position is 39
                    // while scrolling down (dY > 0).
                    if (getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                        LOADING_LIST = true;
                        loadMoreItems();
                    }
                }
            }
        });

        // Load some item from internet if there are not any details.
        // This will only happen at first time.
        if (booksArrayList.size() == 0) {
            // A list that already has items, for example one kept by the pager from an earlier
            // page instance, is shown without a new request.
            loadMoreItems();
        }

        // The empty layout starts hidden and is shown only after checkEmpty runs in a callback.
        emptyRecyclerView.setVisibility(View.GONE);
    }

    // Checks if recycler view is empty or not.
    private void checkEmpty() {
        // Switches between the list and the empty layout based on how many works have been kept so
        // far.
        if (booksList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    // loads next set of book items if scrolled down.
    private void loadMoreItems() {
        if (GlobalApp.getInstance().isNetworkAvailable()) {
            // The page is advanced before the limit check. Example: with maxLimit 1400, pages 0, 1
            // and 2 ask from offsets 0, 500 and 1000, and page 3 (offset 1500) returns early.
            CURRENT_PAGE += 1;
            int currentOffset = CURRENT_PAGE * pageSize;

            // The early return leaves LOADING_LIST true, so the scroll listener stops starting new
            // loads for this adapter.
            if (currentOffset > maxLimit)
                return;

            startProgress();

            // Asks for pageSize works of this subject starting at currentOffset. The enqueued
            // callbacks run when the call completes.
            Call<OLSubject> request = mService.getSubjectDetailBooks(category, pageSize, currentOffset, true);
                    request.enqueue(new Callback<OLSubject>() {
                        @Override
                        public void onResponse(@NonNull Call<OLSubject> call, @NonNull Response<OLSubject> response) {
                            stopProgress();

                            if (response.isSuccessful()) {
                                if (CURRENT_PAGE == 0) {
                                    // On page 0 the list is emptied first, which also drops items
                                    // the caller's list kept from an earlier adapter.
                                    booksList.removeAll(booksList);
                                }

                                OLSubject subject = response.body();

                                // Using the reported work count as the limit ends paging at the
                                // subject's real size. Example: a count of 300 stops at page 1,
                                // because offset 500 is greater than 300.
                                maxLimit = subject.getWorkCount();

                                for (Work work : subject.getWorks()){
                                    // Works without a public scan are skipped, so a page can add
                                    // fewer than pageSize rows, or none.
                                    if (work.getPublicScan()){
                                        booksList.add(work);
                                    }
                                }

                                LOADING_LIST = false;

                                checkEmpty();
                                // A full rebind is used because page 0 may have replaced every
                                // row, not just appended new ones.
                                notifyDataSetChanged();
                            } else {
                                // On an HTTP error the page is asked for again on the next scroll.
                                Log.e("getSubjectDetailBooks", Integer.toString(response.code()));
                                CURRENT_PAGE -= 1;
                                LOADING_LIST = false;
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<OLSubject> call, @NonNull Throwable t) {
                            // The flag is cleared and the empty layout is shown if nothing has
                            // loaded yet. CURRENT_PAGE stays advanced.
                            stopProgress();
                            LOADING_LIST = false;
                            GlobalApp.getInstance().globalToast(superContext.getString(R.string.no_internet_connection), superContext);
                            checkEmpty();
                        }
                    });

        } else {
            // Nothing was requested, so the next scroll may try again.
            LOADING_LIST = false;
            GlobalApp.getInstance().globalToast(superContext.getString(R.string.no_internet_connection), superContext);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the adapter
        LayoutInflater mLayoutInflator = LayoutInflater.from(superContext);
        View view = mLayoutInflator.inflate(R.layout.book_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Setup the titles, ids and images into the text views, images.

        Work work = (Work) booksList.get(position);
        // Every item is cast to Work here, so only Work objects may be in booksList.
        ViewHolder vh = (ViewHolder)holder;

        vh.bookTitle.setText(work.getTitle());

        // Catches works with no authors, an empty author list, or entries that are not Author
        // objects. In those cases the author text stays cleared, so a recycled view does not keep
        // the text from its previous book.
        vh.bookAuthor.setText("");
        try {
            // Only the first author is shown. No authors, an empty list, or a wrong entry type all
            // end in the catch below.
            Author author = work.getAuthors().get(0);

            Log.e(TAG, "onBindViewHolder:" + author.getName());

            vh.bookAuthor.setText(author.getName());
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: ", e);
        }

        // The cover is requested from the Open Library Covers service by cover id, with the "-M"
        // medium size suffix.
        String coverImage = "https://covers.openlibrary.org/b/id/" + work.getCoverId() + "-M.jpg";

        vh.bookImage.setImageUrl(coverImage, mImageLoader);
    }

    @Override
    public int getItemCount() {
        return booksList.size();
    }

    // Starts Progressbar.
    private void startProgress() {
        // The wheel may be missing from the root layout, so both progress helpers do nothing when
        // it is null.
        if (mProgressBarWheel != null) {
            mProgressBarWheel.setVisibility(View.VISIBLE);

            if (!mProgressBarWheel.isSpinning())
                mProgressBarWheel.spin();
        }
    }

    //  Stops Progressbar.
    private void stopProgress() {
        if (mProgressBarWheel != null) {
            if (mProgressBarWheel.isSpinning())
                mProgressBarWheel.stopSpinning();

            mProgressBarWheel.setVisibility(View.GONE);
        }
    }

    /*-----------------------------------------------------------------
     * Description : This is view holder class of AdapterOLBook.java
     ------------------------------------------------------------------*/
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView bookCount = null, bookTitle = null, bookAuthor;
        public NetworkImageView bookImage = null;
        public ImageView bookRemove = null;

        public ViewHolder(View rootView) {
            super(rootView);

            // Initialize RecyclerView widgets
            bookCount = rootView.findViewById(R.id.book_count);
            bookTitle = rootView.findViewById(R.id.book_title);
            bookAuthor = rootView.findViewById(R.id.book_author);
            bookImage = rootView.findViewById(R.id.book_image);
            bookRemove = rootView.findViewById(R.id.book_remove);


            rootView.setOnClickListener(this);
            // This list has no remove action, so the icon is hidden and gets no listener.
            bookRemove.setVisibility(View.GONE);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.book_card_view:
                    int itemPosition = getAdapterPosition();
                    // NO_POSITION (-1) while the list is being refreshed; such a tap is ignored.
                    if (itemPosition == RecyclerView.NO_POSITION)
                        break;
                    if (booksList.get(itemPosition) != null) {
                        // The activity is started from the application context, which Android only
                        // allows with FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent(superContext.getApplicationContext(), ActivityBookDetails.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("BOOK", (Book)booksList.get(itemPosition));
                        // The whole loaded list is passed along with the tapped book. The
                        // transition call below requires superContext to be an
                        // ActivityOLCategoryDetails.
                        intent.putExtra("BOOK_CATEGORY", booksList);
                        superContext.getApplicationContext().startActivity(intent);
                        ((ActivityOLCategoryDetails) superContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        GlobalApp.getInstance().globalToast(superContext.
                                getString(R.string.book_details_not_available), superContext);
                    }

                    break;
            }
        }
    }
}
