/*
 * Lists authors from a caller-owned list in author_row rows showing the name and book count, and
 * opens a book listing for an author when its row is tapped. The caller changes the list and then
 * calls update to redraw; a null list is shown as empty.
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
import dalrerex.com.freebooks.model.authors.Author;

import java.util.ArrayList;

public class AdapterSearchAuthor extends RecyclerView.Adapter<AdapterSearchAuthor.ViewHolder> {

    private final String TAG = "AdapterSearchAuthor";
    private Activity superContext = null;
    private ArrayList<Author> authorsList = null;

    public AdapterSearchAuthor(Activity activity, ArrayList<Author> authorsList) {
        this.superContext = activity;
        this.authorsList = authorsList;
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
        Author author = authorsList.get(position);
        holder.bookTitle.setText(author.getTitle());

        // If R.string.books is "Books" and getBooks returns 12, the row shows "Books: 12".
        holder.bookCount.setText(String.format("%s: %s", superContext.getText(R.string.books), author.getBooks()));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so a null list shows nothing instead of failing.
        return authorsList != null ? authorsList.size() : 0;
    }

    /**
     * Caches the two text views of one row and listens for taps on the whole row.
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

            // The listener is set on the row's root view, so this branch runs only if that root
            // has the id book_card_view; otherwise taps do nothing.
            if (v.getId() == R.id.book_card_view) {

                // This is NO_POSITION (-1) during removal or rebinding; such a tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                if (authorsList.get(position) != null) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity starts from the
                    // application context.
                    Intent intent = new Intent(superContext.getApplicationContext(), BooksListingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The Author is sent as a Parcelable under the key "author", which the
                    // listing screen reads.
                    intent.putExtra("author", authorsList.get(position));
                    superContext.getApplicationContext().startActivity(intent);
                    // superContext is an Activity here, so the fade transition needs no cast.
                    superContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    // Only hit when the list holds null at that position.
                    GlobalApp.getInstance().globalToast(superContext.getString(R.string.book_details_not_available), superContext);

                }
            }
        }

    }
}
