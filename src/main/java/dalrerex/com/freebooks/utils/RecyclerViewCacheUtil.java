package dalrerex.com.freebooks.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Prebuilds view holders for each item type and installs them as the RecyclerView's recycled pool,
 * so the first scroll does not need to inflate views.
 */
public final class RecyclerViewCacheUtil<Item extends IItem> {

    private int mCacheSize = 2;

    /**
     * A size of -1 removes the per-type limit, both when collecting holders and in the pool.
     */
    public RecyclerViewCacheUtil withCacheSize(int size) {
        mCacheSize = size;
        return this;
    }

    public void apply(RecyclerView into, Iterable<Item> items) {
        // Null items leave the RecyclerView's existing pool untouched.
        if (items != null) {

            HashMap<Integer, Stack<RecyclerView.ViewHolder>> holdersByType = new HashMap<>();

            for (Item item : items) {
                if (!holdersByType.containsKey(item.getType())) {
                    holdersByType.put(item.getType(), new Stack<RecyclerView.ViewHolder>());
                }

                // use cacheSize == -1 to ignore any size restriction
                if (mCacheSize == -1 || holdersByType.get(item.getType()).size() <= mCacheSize) {
                    holdersByType.get(item.getType()).push(item.getViewHolder(into));
                }
            } // end for item:items

            // create and set the pool
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            // store references of all viewTypes and number of items
            // to the recyclerView pool
            for (Map.Entry<Integer, Stack<RecyclerView.ViewHolder>> entry : holdersByType.entrySet()) {
                // This must be set before putRecycledView. The pool discards holders beyond the
                // max for their type.
                pool.setMaxRecycledViews(entry.getKey(), mCacheSize == -1 ? Integer.MAX_VALUE : mCacheSize);
                for (RecyclerView.ViewHolder v : entry.getValue()) {
                    pool.putRecycledView(v);
                }
                // cleanup the stack
                entry.getValue().clear();
            }
            // cleanup map
            holdersByType.clear();
            // finally set it
            into.setRecycledViewPool(pool);
        }
    }
}
