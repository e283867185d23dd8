package dalrerex.com.freebooks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.model.CategoryNew;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

import java.util.ArrayList;

/**
 * Two-page pager that shows fiction and non-fiction categories, each in its own RecyclerView.
 */
public class AdapterBookListViewPager extends PagerAdapter {

    private final String TAG = "AdapterBookListViewPager";
    private Context superContext = null;
    private LayoutInflater mLayoutInflater;
    /**
     * Page count and titles come from this array; position must stay within its bounds.
     */
    private int[] titleTypes = new int[]{
            R.string.fiction,
            R.string.non_fiction
    };

    private ProgressBarWheel progressBarWheel;
    /**
     * These lists are held by reference, so changes made by the caller appear the next time a page
     * is instantiated.
     */
    private ArrayList<CategoryNew> mFictionCategoryArrayList = null;
    private ArrayList<CategoryNew> mNonFictionCategoryArrayList = null;

    // Constructor
    public AdapterBookListViewPager(Context context, ArrayList<CategoryNew> mFiction, ArrayList<CategoryNew> mNonFiction) {
        superContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFictionCategoryArrayList = mFiction;
        mNonFictionCategoryArrayList = mNonFiction;
    }

    // How many pages to display in the ViewPager
    @Override
    public int getCount() {
        return titleTypes.length;
    }

    // Is the page view the same as the object returned from instantiateItem?
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // When getCount() > 1, instantiateItem is called for "off-screen" Views
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflate custom layout view with recycler view in it
        final View itemView = mLayoutInflater.inflate(R.layout.book_list_view_pager_recycler, container, false);

        // Find the RecyclerView inside our layout
        RecyclerView bookList = itemView.findViewById(R.id.fiction_book_recycler_view);

        // 1.  Set up the adapter
        AdapterCategory adapter = null;

        // 2. Set the layout manager
        RecyclerView.LayoutManager categoryRecyclerLayoutManager = new LinearLayoutManager(superContext);

        // Chosen by title text; if neither title matches, the adapter stays null and the page is
        // empty.
        if (superContext.getString(R.string.fiction).equals(getPageTitle(position))) {
            adapter = new AdapterCategory(superContext, bookList, mFictionCategoryArrayList);
        } else if (superContext.getString(R.string.non_fiction).equals(getPageTitle(position))) {
            adapter = new AdapterCategory(superContext, bookList, mNonFictionCategoryArrayList);
        }

        // 3.  Set the adapter on the RecyclerView
        bookList.setLayoutManager(categoryRecyclerLayoutManager);
        // A fresh AdapterCategory is created each time a page is instantiated; no adapter state is
        // kept between page recreations.
        bookList.setAdapter(adapter);

        // Add the newly created View to the ViewPager
        container.addView(itemView);

        // Return the View
        return itemView;
    }

    // ViewPage - "I'm all done dealing with the 'off screen' view at this position"
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Remove the View
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return superContext.getString(titleTypes[position]);
    }
}
