/*
 * Lists series from a caller-owned list, reusing the author_row layout to show each title and its
 * book count, and opens the book listing screen for a tapped series. The caller edits the list and
 * calls update to redraw; a null list shows no rows.
 */
package dalrerex.com.freebooks.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.BooksListingActivity;
import dalrerex.com.freebooks.model.Series;

import java.util.ArrayList;

public class AdapterSeries extends RecyclerView.Adapter<AdapterSeries.ViewHolder> {

    private final String TAG = "AdapterSeries";
    private Activity superContext = null;
    private ArrayList<Series> seriesArrayList = null;

    public AdapterSeries(Activity activity, ArrayList<Series> seriesArrayList) {
        this.superContext = activity;
        this.seriesArrayList = seriesArrayList;
    }

    public void update() {

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(superContext);
        View view = layoutInflater.inflate(R.layout.author_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Series series = seriesArrayList.get(position);
        holder.bookTitle.setText(series.getTitle());

        // For example, with R.string.books set to "Books" and getBooks returning 7, the text is
        // "Books: 7".
        holder.bookCount.setText(String.format("%s: %s", superContext.getText(R.string.books), series.getBooks()));

    }

    @Override
    public int getItemCount() {
        return seriesArrayList != null ? seriesArrayList.size() : 0;
    }

    /**
     * Binds the two text views of author_row, whose ids name authors but here hold the series
     * title and count.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView bookTitle, bookCount;

        ViewHolder(View v) {
            super(v);

            bookTitle = v.findViewById(R.id.text_view_author_name);
            bookCount = v.findViewById(R.id.text_view_books_count);

            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // This only passes if the row's root view, where the listener is set, has the id
            // book_card_view; otherwise the tap is ignored.
            if (v.getId() == R.id.book_card_view) {

                // This is NO_POSITION (-1) during removal or rebinding; such a tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                if (seriesArrayList.get(position) != null) {
                    Intent intent = new Intent(superContext.getApplicationContext(), BooksListingActivity.class);
                    // Needed because startActivity is called on the application context, not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The Series goes under the key "series", so Series must be Parcelable or
                    // Serializable.
                    intent.putExtra("series", seriesArrayList.get(position));
                    superContext.getApplicationContext().startActivity(intent);
                    superContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    // Only for a null entry at that position.
                    GlobalApp.getInstance().globalToast(superContext.getString(R.string.book_details_not_available), superContext);

                }
            }
        }

    }
}
