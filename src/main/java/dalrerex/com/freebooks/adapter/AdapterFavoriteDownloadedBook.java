/*
 * Shows a numbered list of favorite or downloaded books in a RecyclerView, one row per value of
 * the map it is given, in that map's iteration order. Each row shows its ordinal, the title, the
 * author when there is one, and a thumbnail. TYPE decides two things: which host activity opens
 * the book details on a row tap, and which GlobalApp list the remove icon updates. Removal goes
 * through a Yes/No dialog. On Yes, the global list is updated while the book is still in
 * booksObjList, and then the local row is removed.
 */
package dalrerex.com.freebooks.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.ActivityDownload;
import dalrerex.com.freebooks.activities.ActivityFavorite;
import dalrerex.com.freebooks.model.BookNew;

import java.util.ArrayList;
import java.util.HashMap;

/*-----------------------------------------------------------------
 * Class name : AdapterFavoriteDownloadedBook.java
 * Description : This adapter handles favorite and downloaded book items for RecyclerView.
 ------------------------------------------------------------------*/
public class AdapterFavoriteDownloadedBook extends RecyclerView.Adapter<AdapterFavoriteDownloadedBook.ViewHolder> {
    @SuppressWarnings("unused")
    private final String TAG = "AdapterFDBook";
    /**
     * Fetched once from GlobalApp and passed to every row's NetworkImageView, so all thumbnails go
     * through one shared loader.
     */
    ImageLoader mImageLoader = null;
    private Context superContext = null;
    /**
     * Adapter positions index straight into this list, so the dialogs must remove from it and
     * notify at the same index, or rows and data drift apart.
     */
    private ArrayList<BookNew> booksObjList = null;
    private RecyclerView mRecyclerView = null;

    // Different Types. 1 For Favorite List. 2 For Download List.
    private int TYPE = 0;

    /**
     * The context must be an ActivityFavorite when type is the favorite value and an
     * ActivityDownload when it is the download value, because ViewHolder.onClick casts it to that
     * class.
     */
    public AdapterFavoriteDownloadedBook(Context superContext, RecyclerView mRecyclerView, HashMap<Integer, BookNew> bookList, int type) {
        this.superContext = superContext;
        this.mRecyclerView = mRecyclerView;

        // The map's values are copied into a new list, so later changes to the map are not seen
        // here until update is called.
        if (bookList != null && bookList.size() >= 0)
            booksObjList = new ArrayList<>(bookList.values());
        else
            booksObjList = new ArrayList<>();

        TYPE = type;

        mImageLoader = GlobalApp.getInstance().getImageLoader();
    }

    // This method update the adapter.
    public void update(HashMap<Integer, BookNew> bookList) {
        booksObjList.clear();
        // A new list is built from the map's values, replacing the old one, so positions now
        // follow the new map's iteration order.
        booksObjList = new ArrayList<>(bookList.values());

        // A full rebind is used because the new contents can differ from the old ones at any
        // position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the adapter
        LayoutInflater mLayoutInflator = LayoutInflater.from(superContext);
        View view = mLayoutInflator.inflate(R.layout.book_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Setup the titles, ids and images into the text views, images.
        holder.bookCount.setText((position + 1) + ". ");
        BookNew bn = booksObjList.get(position);
        holder.bookTitle.setText(bn.getTitle());

        // Visibility is set in both branches because a recycled holder may still be GONE from a
        // book without an author.
        if (bn.getAuthorNew() != null) {
            holder.bookAuthor.setVisibility(View.VISIBLE);
            holder.bookAuthor.setText(bn.getAuthorNew().getTitle());
        } else
            holder.bookAuthor.setVisibility(View.GONE);

        // The URL is loaded through the shared loader, which also replaces any image left in a
        // recycled view.
        holder.bookImage.setImageUrl(bn.getThumbnail(), mImageLoader);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while booksObjList is null, so the RecyclerView shows no rows instead of
        // failing.
        int count = 0;

        if (booksObjList != null)
            count = booksObjList.size();

        return count;
    }

    // popup dialog for alerting user during favorite removal
    private void showFavoriteAlertDialog(final int position) {
        // The dialog cannot be dismissed by tapping outside it, so only Yes or No closes it. No
        // has a null listener and just dismisses. The position is fixed when the dialog opens.
        new AlertDialog.Builder(superContext)
                .setTitle(superContext.getString(R.string.remove_from_favorite))
                .setCancelable(false)
                .setMessage(superContext.getString(R.string.msg_remove_book))
                .setNeutralButton(superContext.getString(R.string.no), null)
                .setPositiveButton(superContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                GlobalApp.getInstance().updateFavoriteList(booksObjList.get(position), superContext);
                                // The global list is updated first and then the local row is
                                // removed. The rows after it are bound again so their "N. "
                                // prefixes follow the new positions.
                                booksObjList.remove(position);
                                notifyItemRemoved(position);
                                // Example: with 5 rows and position 1 removed, the size becomes 4
                                // and the range is (1, 3). Rows 1 to 3 are rebound and show "2. "
                                // to "4. ".
                                notifyItemRangeChanged(position, booksObjList.size() - position);
                            }
                        }
                ).create().show();
    }

    // popup dialog for alerting user during deletion of downloaded book.
    private void showDownloadAlertDialog(final int position) {
        // Works like the favorite dialog, but on Yes the book is passed to updateDownloadList
        // instead of updateFavoriteList.
        new AlertDialog.Builder(superContext)
                .setTitle(superContext.getString(R.string.delete_book))
                .setCancelable(false)
                .setMessage(superContext.getString(R.string.msg_delete_book))
                .setNeutralButton(superContext.getString(R.string.no), null)
                .setPositiveButton(superContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The book is read before it is removed, so GlobalApp gets the
                                // entry shown in the tapped row.
                                GlobalApp.getInstance().updateDownloadList(booksObjList.get(position), superContext);
                                booksObjList.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, booksObjList.size() - position);
                            }
                        }
                ).create().show();
    }

    /**
     * One click handler serves both the row and its remove icon and tells them apart by view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView bookCount = null, bookTitle = null, bookAuthor;
        public NetworkImageView bookImage = null;
        public ImageView bookRemove = null;

        public ViewHolder(View view) {
            super(view);

            bookCount = view.findViewById(R.id.book_count);
            bookTitle = view.findViewById(R.id.book_title);
            bookAuthor = view.findViewById(R.id.book_author);
            bookImage = view.findViewById(R.id.book_image);
            bookRemove = view.findViewById(R.id.book_remove);

            // The root view gets the listener, so a tap reaches the book_card_view case only if
            // that root carries the id book_card_view.
            view.setOnClickListener(this);
            bookRemove.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition is NO_POSITION (-1) while a removal is animating; such a tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            switch (view.getId()) {
                case R.id.book_card_view:
                    int itemPosition = getAdapterPosition();

                    // The cast that follows fails unless superContext is the activity that matches
                    // TYPE.
                    if (TYPE == GlobalApp.getInstance().FAVORITE_LIST_ITEM) {
                        // Call to activity favorite list to call a book details activity.
                        if (booksObjList.get(itemPosition) != null)
                            ((ActivityFavorite) superContext).startBookDetailActivity(booksObjList.get(itemPosition));
                        else
                            GlobalApp.getInstance().globalToast(superContext.getString(R.string.
                                    book_details_not_available), superContext);

                    } else if (TYPE == GlobalApp.getInstance().DOWNLOADED_LIST_ITEM) {
                        // Call to activity download list to call a book details activity.
                        if (booksObjList.get(itemPosition) != null)
                            ((ActivityDownload) superContext).startBookDetailActivity(booksObjList.get(itemPosition));
                        else
                            GlobalApp.getInstance().globalToast(superContext.getString(R.string.
                                    book_no_download_tryagain), superContext);
                    }

                    break;

                // The position is checked against the list size before the dialog is shown, so a
                // stale position cannot open a dialog that would index past the end.
                case R.id.book_remove:
                    if (TYPE == GlobalApp.getInstance().FAVORITE_LIST_ITEM) {
                        // Remove book from favorite list
                        if (getAdapterPosition() < booksObjList.size())
                            showFavoriteAlertDialog(getAdapterPosition());
                    } else if (TYPE == GlobalApp.getInstance().DOWNLOADED_LIST_ITEM) {
                        // Remove book from download list
                        if (getAdapterPosition() < booksObjList.size())
                            showDownloadAlertDialog(getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
