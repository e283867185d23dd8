/*
 * Supplies five ViewPager pages, one per language, each holding a RecyclerView run by an
 * AdapterBook for the same category. Page titles come from languageList. instantiateItem matches a
 * page's title against each language string to pick that page's book list, page counter and
 * language code. The lists and counters are created once in the constructor and handed to each new
 * AdapterBook, so a page whose view is destroyed and rebuilt keeps its loaded books and paging
 * position.
 */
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
import dalrerex.com.freebooks.model.IntegerObj;

import java.util.ArrayList;

public class AdapterBookLanguageViewPager extends PagerAdapter {

    private final String TAG = "BLangViewPagerAdapter";
    private Context superContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This order sets both the page order and the page count, so position 0 is English and
     * position 4 is Italian.
     */
    private int[] languageList = new int[]{
            R.string.english,
            R.string.french,
            R.string.german,
            R.string.spanish,
            R.string.italian,
    };

    /**
     * Each language has one list, shared with every AdapterBook built for that page; that adapter
     * appends to it.
     */
    private ArrayList<Object> englishBookArrayList;
    private ArrayList<Object> frenchBookArrayList;
    private ArrayList<Object> germanBookArrayList;
    private ArrayList<Object> spanishBookArrayList;
    private ArrayList<Object> italianBookArrayList;

    private IntegerObj englishCurrentPage;
    private IntegerObj frenchCurrentPage;
    private IntegerObj germanCurrentPage;
    private IntegerObj spanishCurrentPage;
    private IntegerObj italianCurrentPage;


    private CategoryNew mCategory;

    // Constructor
    public AdapterBookLanguageViewPager(Context context, CategoryNew category) {
        superContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        englishBookArrayList = new ArrayList<>();
        frenchBookArrayList = new ArrayList<>();
        germanBookArrayList = new ArrayList<>();
        spanishBookArrayList = new ArrayList<>();
        italianBookArrayList = new ArrayList<>();
        // Each counter starts at 0, so the first fetch for a language asks for page 1.
        englishCurrentPage = new IntegerObj(0);
        frenchCurrentPage = new IntegerObj(0);
        germanCurrentPage = new IntegerObj(0);
        spanishCurrentPage = new IntegerObj(0);
        italianCurrentPage = new IntegerObj(0);

        mCategory = category;
    }

    // How many pages to display in the ViewPager
    @Override
    public int getCount() {
        return languageList.length;
    }


    // Is the page view the same as the object returned from instantiateItem?
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as the key object, so comparing identity is
        // enough.
        return view == object;
    }

    // When getCount() > 1, instantiateItem is called for "off-screen" Views
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflate custom layout view with recycler view in it
        final View itemView = mLayoutInflater.inflate(R.layout.language_view_pager_recycler, container, false);

        // Find the RecyclerView inside our layout
        RecyclerView bookList = itemView.findViewById(R.id.book_recycler_view);

        // 1.  Set up the adapter
        AdapterBook adapter = null;
        // 2. Set the layout manager
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(superContext);

        // The language is chosen by its localized title rather than by position, so the mapping
        // follows languageList. A title that matches none of the strings leaves adapter null.
        if (superContext.getString(R.string.english).equals(getPageTitle(position))) {
            // AdapterBook gets itemView rather than the RecyclerView because it looks up the swipe
            // layout, progress wheel and empty layout inside the page.
            adapter = new AdapterBook(superContext, itemView, englishBookArrayList, englishCurrentPage, mCategory, "en");
        } else if (getPageTitle(position).equals(superContext.getString(R.string.french))) {
            adapter = new AdapterBook(superContext, itemView, frenchBookArrayList, frenchCurrentPage, mCategory, "fr");
        } else if (getPageTitle(position).equals(superContext.getString(R.string.german))) {
            adapter = new AdapterBook(superContext, itemView, germanBookArrayList, germanCurrentPage, mCategory, "de");
        } else if (getPageTitle(position).equals(superContext.getString(R.string.spanish))) {
            adapter = new AdapterBook(superContext, itemView, spanishBookArrayList, spanishCurrentPage, mCategory, "es");
        } else if (getPageTitle(position).equals(superContext.getString(R.string.italian))) {
            adapter = new AdapterBook(superContext, itemView, italianBookArrayList, italianCurrentPage, mCategory, "it");
        }

        // 3.  Set the adapter on the RecyclerView
        bookList.setLayoutManager(recyclerViewLayoutManager);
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
        // Resolves the title from the string resource at that position; a position outside 0 to 4
        // throws ArrayIndexOutOfBoundsException.
        return superContext.getString(languageList[position]);
    }
}
