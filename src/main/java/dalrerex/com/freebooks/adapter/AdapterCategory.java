/*
 * Lists categories with their title and book count, and opens the category's details screen when a
 * row is tapped. update() replaces the list reference and redraws every row. A click reads the
 * row's position at the moment of the tap to find its category.
 */
package dalrerex.com.freebooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.activities.ActivityCategoryDetails;
import dalrerex.com.freebooks.activities.ActivityLanding;
import dalrerex.com.freebooks.model.CategoryNew;

import java.util.ArrayList;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.ViewHolder> {
    private final String TAG = "AdapterCategory";
    private Context superContext = null;
    /**
     * May be null, and then the list shows no rows.
     */
    private ArrayList<CategoryNew> categoriesObjList = null;
    private RecyclerView mRecyclerView = null;

    public AdapterCategory(Context context, RecyclerView view, ArrayList<CategoryNew> mList) {
        superContext = context;
        mRecyclerView = view;
        categoriesObjList = mList;
    }

    public void update(ArrayList<CategoryNew> categoryList) {
        categoriesObjList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(superContext)
                .inflate(R.layout.category_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CategoryNew category = categoriesObjList.get(position);
        holder.categoryTitle.setText(category.getTitle());
        holder.categoryBookCount.setText(String.valueOf(category.getBooks()));
    }

    @Override
    public int getItemCount() {
        return (categoriesObjList != null) ? categoriesObjList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView categoryTitle;
        public TextView categoryBookCount;

        public ViewHolder(View view) {
            super(view);
            categoryTitle = view.findViewById(R.id.category_title);
            categoryBookCount = view.findViewById(R.id.category_count);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 when the holder has no current position, so that case
            // shows the toast, as a null entry does.
            int pos = getAdapterPosition();
            if (pos >= 0 && categoriesObjList.get(pos) != null) {
                // The activity is started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK. The category travels as the "CATEGORY" extra. The fade
                // transition goes through the context cast to ActivityLanding, so this adapter
                // must be built with that activity.
                Intent intent = new Intent(superContext.getApplicationContext(), ActivityCategoryDetails.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CATEGORY", categoriesObjList.get(pos));
                superContext.getApplicationContext().startActivity(intent);
                ((ActivityLanding) superContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                GlobalApp.getInstance().globalToast(superContext.getString(R.string.category_detail_not_available), superContext);
            }
        }
    }
}
