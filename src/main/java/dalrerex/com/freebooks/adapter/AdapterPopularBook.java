/*
 * Shows popular books as a list that grows one feed page at a time. The constructor requests the
 * first page when the given list is empty and adds a scroll listener that requests the next page
 * when a downward scroll reaches the last row. Each request runs an AsyncTask that parses a page
 * in the background, then on the main thread appends it to the caller's list and calls update,
 * which redraws and clears the loading flag. Tapping a row opens the details screen for that Book.
 */
package dalrerex.com.freebooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import dalrerex.com.freebooks.activities.ActivityPopular;
import dalrerex.com.freebooks.model.Book;
import dalrerex.com.freebooks.utils.ProgressBarWheel;
import dalrerex.com.freebooks.xmlParser.XMLHelperBookRecent;

import java.util.ArrayList;

public class AdapterPopularBook extends RecyclerView.Adapter<AdapterPopularBook.ViewHolder> {

    private final String TAG = "AdapterPopular";
    private RecyclerView mRecyclerView = null;
    private ProgressBarWheel mProgressBarWheel = null;
    private Context superContext = null;
    private ArrayList<Book> booksObjList = null;
    private ImageLoader mImageLoader = null;
    /**
     * Last page requested; starting at -1 makes the first request page 0 and the next page 1.
     */
    private int CURRENT_PAGE = -1;
    /**
     * Set before a scroll-triggered request and cleared only by update, so repeated scroll events
     * at the bottom start one request at a time.
     */
    private boolean LOADING_LIST = false;

    public AdapterPopularBook(RecyclerView mRecyclerView, Context mContext, ArrayList<Book> booksObjList) {

        this.mRecyclerView = mRecyclerView;
        this.superContext = mContext;
        this.booksObjList = booksObjList;
        mImageLoader = GlobalApp.getInstance().getImageLoader();


        //Adding listener to recyclerview for scrolling. If reached at the bottom then will load more data and will add them to bottom of list
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    if (!LOADING_LIST) {
                        // The cast needs a LinearLayoutManager. With 20 rows, loading starts when
                        // position 19 is the last visible one.
                        if (getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                            LOADING_LIST = true;

                            loadMoreItems();
                        }
                    }
                }
            }
        });

        // Page 0 is requested at once only for an empty list; a prefilled list waits for a scroll.
        if (booksObjList.size() == 0) {//come when this activity starts

            loadMoreItems();
        }
    }

    private void loadMoreItems() {

        CURRENT_PAGE++;

        // The system property feedbooks.url overrides the default base when set; page 2 appends
        // books/top.atom?page=2&lang=en to it.
        String url = System.getProperty("feedbooks.url", "http://www.feedbooks.com/") + "books/top.atom?page=" + CURRENT_PAGE + "&lang=en";
        new AsyncgetPopularBooks(AdapterPopularBook.this, url).execute();
    }


    /**
     * Called from onPostExecute on the main thread.
     */
    public void update() {

        notifyDataSetChanged();

        LOADING_LIST = false;
    }


    /**
     * Fetches a page off the main thread, then adds it to booksObjList and refreshes the adapter
     * on the main thread in onPostExecute.
     */
    class AsyncgetPopularBooks extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the value returned by the parser's get; it stays 0 when parsing throws.
         */
        int bookCount = 0;
        // The page is parsed into this list off the main thread and joins booksObjList in
        // onPostExecute.
        private ArrayList<Book> fetched = new ArrayList<>();
        private String popularBooksLink = null;
        private AdapterPopularBook mAdapterPopularBook = null;

        public AsyncgetPopularBooks(AdapterPopularBook mAdapterPopularBook, String link) {
            this.mAdapterPopularBook = mAdapterPopularBook;
            this.popularBooksLink = link;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            startProgress();
            GlobalApp.getInstance().globalToast(superContext.getString(R.string.loading), superContext);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            stopProgress();
            // addAll must precede update so notifyDataSetChanged sees the new size; update runs
            // even for an empty page, so the loading flag is cleared and a later scroll can
            // request the next page.
            booksObjList.addAll(fetched);
            update();


            if (bookCount > 0) {

                mAdapterPopularBook.update();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Any exception is swallowed and the page simply shows no new rows. Only the
                // task's own list is filled here; the shown list changes on the main thread.
                bookCount = new XMLHelperBookRecent(fetched, popularBooksLink, superContext).get();
            } catch (Exception ex) {
            }

            return null;
        }
    }

    @NonNull
    @Override
    public AdapterPopularBook.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(superContext);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = layoutInflater.inflate(R.layout.book_row, parent, false);
        AdapterPopularBook.ViewHolder viewHolder = new AdapterPopularBook.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPopularBook.ViewHolder holder, int position) {

        Book bookObj = booksObjList.get(position);

        // Numbering starts at 1: position 0 shows "1. " and position 9 shows "10. ".
        holder.bookCount.setText(String.valueOf(position + 1) + ". ");
        holder.bookTitle.setText(bookObj.getTitle());
        holder.bookAuthor.setText(bookObj.getAuthor());
        // Uses the app-wide Volley ImageLoader; a recycled row gets the new thumbnail URL in place
        // of the old one.
        holder.bookImage.setImageUrl(bookObj.getImageThumbLink(), mImageLoader);
    }

    @Override
    public int getItemCount() {

        return booksObjList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView bookTitle, bookAuthor, bookCount;
        public NetworkImageView bookImage;
        public ImageView bookRemove;

        public ViewHolder(View v) {
            super(v);
            bookCount = v.findViewById(R.id.book_count);
            bookTitle = v.findViewById(R.id.book_title);
            bookAuthor = v.findViewById(R.id.book_author);
            bookImage = v.findViewById(R.id.book_image);
            bookRemove = v.findViewById(R.id.book_remove);
            // The remove icon of the shared row layout is hidden here.
            bookRemove.setVisibility(View.GONE);
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // This is NO_POSITION (-1) while the row is being removed or rebound; such a tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            if (booksObjList.get(position) != null) {
                // FLAG_ACTIVITY_NEW_TASK is needed when starting from the application context; the
                // fade transition afterwards casts superContext, so it must be an ActivityPopular.
                Intent intent = new Intent(superContext.getApplicationContext(), ActivityBookDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This putExtra overload requires Book to be Parcelable or Serializable.
                intent.putExtra("BOOK", booksObjList.get(position));
                superContext.getApplicationContext().startActivity(intent);
                ((ActivityPopular) superContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // Reached only when the list holds a null entry at that position.
                GlobalApp.getInstance().globalToast(superContext.getString(R.string.book_details_not_available), superContext);

            }
        }

    }

    private void startProgress() {
    }

    private void stopProgress() {
    }
}
