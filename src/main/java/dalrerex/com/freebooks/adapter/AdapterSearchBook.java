/*
 * Lists book search results from a caller-owned list of BookNew in book_row rows with a number,
 * title, author name and thumbnail. The caller updates the list and calls update to redraw, and a
 * null list shows no rows. Tapping a row sends its BookNew to the book details screen.
 */
package dalrerex.com.freebooks.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.model.BookNew;

import java.util.ArrayList;

public class AdapterSearchBook extends RecyclerView.Adapter<AdapterSearchBook.ViewHolder> {

    private final String TAG = "AdapterSearchBook";
    private Activity activity = null;
    private ArrayList<BookNew> booksObjList = null;
    private ImageLoader mImageLoader = null;

    public AdapterSearchBook(Activity activity, ArrayList<BookNew> booksObjList) {

        this.activity = activity;
        this.booksObjList = booksObjList;

        // All rows share the app-wide Volley ImageLoader for thumbnails.
        mImageLoader = GlobalApp.getInstance().getImageLoader();
    }

    public void update() {

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.book_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        BookNew bn = booksObjList.get(position);

        // Numbers start at 1: position 2 shows "3. ".
        holder.bookCount.setText(String.valueOf(position + 1) + ". ");
        holder.bookTitle.setText(bn.getTitle());
        // The author name comes from the BookNew's author object, so every entry needs one or
        // binding fails.
        holder.bookAuthor.setText(bn.getAuthorNew().getTitle());
        // Setting a new URL on a recycled row replaces the thumbnail it showed.
        holder.bookImage.setImageUrl(bn.getThumbnail(), mImageLoader);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return booksObjList != null ? booksObjList.size() : 0;
    }

    /**
     * Caches one row's views and handles taps on the whole row.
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

            v.setOnClickListener(this);
            // The remove icon of the shared layout is hidden for search results.
            bookRemove.setVisibility(View.GONE);
        }


        @Override
        public void onClick(View v) {

            // The listener sits on the row's root view, so the details screen opens only if that
            // root's id is book_card_view.
            if (v.getId() == R.id.book_card_view) {

                // This is NO_POSITION (-1) during removal or rebinding; such a tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                if (booksObjList.get(position) != null) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context.
                    Intent intent = new Intent(activity.getApplicationContext(), ActivityBookDetails.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The BookNew is sent as a Parcelable under the key "BOOK".
                    intent.putExtra("BOOK", booksObjList.get(position));
                    activity.getApplicationContext().startActivity(intent);
                    // activity is an Activity, so the fade transition is applied without a cast.
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    // Reached when the list has null at that position.
                    GlobalApp.getInstance().globalToast(activity.getString(R.string.book_details_not_available), activity);

                }
            }
        }

    }

}
