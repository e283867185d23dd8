/*
 * Shows recently added books as a list that is extended page by page. An empty list passed to the
 * constructor triggers the first request, and a scroll listener requests the next page whenever a
 * downward scroll makes the last row visible. Each page is fetched by an AsyncTask that parses the
 * recent-books Atom feed off the main thread, then appends the result to the caller's list and
 * calls update, which redraws and re-enables loading. Tapping a row opens the details screen for
 * that Book.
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
import dalrerex.com.freebooks.activities.RecentActivity;
import dalrerex.com.freebooks.model.Book;
import dalrerex.com.freebooks.utils.ProgressBarWheel;
import dalrerex.com.freebooks.xmlParser.XMLHelperBookRecent;

import java.util.ArrayList;

public class AdapterRecentBook extends RecyclerView.Adapter<AdapterRecentBook.ViewHolder> {

    private final String TAG = "AdapterRecent";
    private RecyclerView mRecyclerView = null;
    private ProgressBarWheel mProgressBarWheel = null;
    private Context superContext = null;
    private ArrayList<Book> booksObjList = null;
    private ImageLoader mImageLoader = null;
    /**
     * Page last requested; from -1 the first loadMoreItems asks for page 0, then 1, 2 and so on.
     */
    private int CURRENT_PAGE = -1;
    /**
     * True from a scroll-triggered request until update runs, which stops further scroll events
     * from stacking requests.
     */
    private boolean LOADING_LIST = false;

    public AdapterRecentBook(RecyclerView mRecyclerView, Context mContext, ArrayList<Book> booksObjList) {

        this.mRecyclerView = mRecyclerView;
        this.superContext = mContext;
        this.booksObjList = booksObjList;
        mImageLoader = GlobalApp.getInstance().getImageLoader();


        //Adding listener to recyclerview for scrolling. If reached at the bottom then will load more data and will add them to bottom of list
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a positive dy, a downward scroll, can start a load.
                if (dy > 0) {
                    if (!LOADING_LIST) {
                        // The cast requires a LinearLayoutManager. For 35 rows the request fires
                        // once position 34 is the last visible.
                        if (getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                            LOADING_LIST = true;

                            loadMoreItems();
                        }
                    }
                }
            }
        });

        // Only an empty list loads page 0 here; a list that already has books loads on scroll.
        if (booksObjList.size() == 0) {//come when this activity starts

            loadMoreItems();
        }
    }

    private void loadMoreItems() {

        CURRENT_PAGE++;

        // The system property feedbooks.url replaces the default base when set; page 1 ends in
        // books/recent.atom?page=1&lang=en.
        String url = System.getProperty("feedbooks.url", "http://www.feedbooks.com/") + "books/recent.atom?page=" + CURRENT_PAGE + "&lang=en";
        new AsyncgetRecentBooks(AdapterRecentBook.this, url).execute();
    }


    public void update() {

        notifyDataSetChanged();

        LOADING_LIST = false;
    }

    class AsyncgetRecentBooks extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the count returned by the parser's get, or 0 if parsing threw.
         */
        int bookCount = 0;
        // The page is parsed into this list off the main thread and joins booksObjList in
        // onPostExecute.
        private ArrayList<Book> fetched = new ArrayList<>();
        private String recentBooksLink = null;
        private AdapterRecentBook mAdapterRecentBook = null;

        public AsyncgetRecentBooks(AdapterRecentBook mAdapterRecentBook, String link) {
            this.mAdapterRecentBook = mAdapterRecentBook;
            this.recentBooksLink = link;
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
            // Appending before update lets notifyDataSetChanged see the new size. update is called
            // even when no books arrived, so a failed page does not leave loading blocked; the
            // next scroll asks for the following page.
            booksObjList.addAll(fetched);
            update();


            if (bookCount > 0) {

                mAdapterRecentBook.update();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Exceptions are swallowed, so a failed page just adds no rows. Only the task's
                // own list is filled on this background thread.
                bookCount = new XMLHelperBookRecent(fetched, recentBooksLink, superContext).get();
            } catch (Exception ex) {
            }

            return null;
        }
    }

    @NonNull
    @Override
    public AdapterRecentBook.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(superContext);
        // The row is inflated against the parent for its layout params but not attached;
        // RecyclerView adds it.
        View view = layoutInflater.inflate(R.layout.book_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRecentBook.ViewHolder holder, int position) {

        Book bookObj = booksObjList.get(position);

        // Shown numbers are 1-based: position 4 shows "5. ".
        holder.bookCount.setText(String.valueOf(position + 1) + ". ");
        holder.bookTitle.setText(bookObj.getTitle());
        holder.bookAuthor.setText(bookObj.getAuthor());
        // The shared Volley ImageLoader fetches the thumbnail; rebinding a recycled row swaps in
        // the new URL.
        holder.bookImage.setImageUrl(bookObj.getImageThumbLink(), mImageLoader);

    }

    @Override
    public int getItemCount() {

        return booksObjList.size();
    }


    /**
     * Caches the row's views and handles its taps, using the adapter position to find the Book.
     */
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
            // This list hides the remove icon that the shared row layout contains.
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
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed;
                // the fade transition then casts superContext to RecentActivity, which the
                // adapter's context must be.
                Intent intent = new Intent(superContext.getApplicationContext(), ActivityBookDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The putExtra overload used requires Book to be Parcelable or Serializable.
                intent.putExtra("BOOK", booksObjList.get(position));
                superContext.getApplicationContext().startActivity(intent);
                ((RecentActivity) superContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // Reached only for a null entry in the list.
                GlobalApp.getInstance().globalToast(superContext.getString(R.string.book_details_not_available), superContext);

            }
        }

    }

    private void startProgress() {
    }

    private void stopProgress() {
    }

}
