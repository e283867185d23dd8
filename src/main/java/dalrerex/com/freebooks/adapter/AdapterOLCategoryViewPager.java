/*
 * Feeds a ViewPager with one page per name in ol_category_names. Each page is a RecyclerView
 * driven by its own AdapterOLBook. The link at the same index in ol_category_links is the subject
 * that the page's adapter requests. Each category's book list is a field of this pager and is
 * handed to every new AdapterOLBook for that page. Because of this, books loaded before a page was
 * destroyed are shown again when it is recreated, without a new first request.
 */
package dalrerex.com.freebooks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import dalrerex.com.freebooks.R;

import java.util.ArrayList;

/*-----------------------------------------------------------------
 * Class name : AdapterOLCategoryViewPager.java
 * Description : This adapter handles the category pages, each holding a book list.
 ------------------------------------------------------------------*/
public class AdapterOLCategoryViewPager extends PagerAdapter {
    private Context superContext = null;
    private LayoutInflater mLayoutInflator = null;
    /**
     * These are parallel arrays: index i of the link array must be the subject for name i, or
     * pages load the wrong category.
     */
    private String[] categoriesNameList = null, categoriesLinkList = null;
    /**
     * There is one list per category position, 0 to 14. Each list outlives the page views, so its
     * loaded books survive the page being destroyed and instantiated again.
     */
    private ArrayList<Object> artBooksArrayList = new ArrayList<>(), science_fictionBooksArrayList = new ArrayList<>(),
            fantasyBooksArrayList = new ArrayList<>(),
            biographiesBooksArrayList = new ArrayList<>(),
            recipesBooksArrayList = new ArrayList<>(),
            romanceBooksArrayList = new ArrayList<>(),
            textbooksBooksArrayList = new ArrayList<>(),
            childrenBooksArrayList = new ArrayList<>(),
            historyBooksArrayList = new ArrayList<>(),
            medicineBooksArrayList = new ArrayList<>(),
            religionBooksArrayList = new ArrayList<>(),
            mysteriesBooksArrayList = new ArrayList<>(),
            playsBooksArrayList = new ArrayList<>(),
            musicBooksArrayList = new ArrayList<>(),
            scienceBooksArrayList = new ArrayList<>();


    public AdapterOLCategoryViewPager(Context context) {
        superContext = context;

        // Load resources for view pager
        mLayoutInflator = (LayoutInflater) superContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The page count and every title come from this array, and the category lookup in
        // instantiateItem depends on its order.
        categoriesNameList = superContext.getResources().getStringArray(R.array.ol_category_names);
        categoriesLinkList = superContext.getResources().getStringArray(R.array.ol_category_links);
    }

    @Override
    public int getCount() {
        // The number of pages equals the number of category names.
        return categoriesNameList.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so a page matches only
        // its own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The layout must contain the RecyclerView, progress wheel and empty layout ids that
        // AdapterOLBook looks up in this view.
        View rowView = mLayoutInflator.inflate(R.layout.ol_categoty_view_pager_recycler, container, false);
        RecyclerView recycler = rowView.findViewById(R.id.ol_book_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(superContext);
        ArrayList<Object> booksList = null;
        String category = null;

        // These are reference comparisons. They match because getPageTitle returns the same array
        // element it is compared with, so position i selects list i and link i.
        if (getPageTitle(position) == categoriesNameList[0]) {
            booksList = artBooksArrayList;
            category = categoriesLinkList[0];
        } else if (getPageTitle(position) == categoriesNameList[1]) {
            booksList = science_fictionBooksArrayList;
            category = categoriesLinkList[1];
        } else if (getPageTitle(position) == categoriesNameList[2]) {
            booksList = fantasyBooksArrayList;
            category = categoriesLinkList[2];
        } else if (getPageTitle(position) == categoriesNameList[3]) {
            booksList = biographiesBooksArrayList;
            category = categoriesLinkList[3];
        } else if (getPageTitle(position) == categoriesNameList[4]) {
            booksList = recipesBooksArrayList;
            category = categoriesLinkList[4];
        } else if (getPageTitle(position) == categoriesNameList[5]) {
            booksList = romanceBooksArrayList;
            category = categoriesLinkList[5];
        } else if (getPageTitle(position) == categoriesNameList[6]) {
            booksList = textbooksBooksArrayList;
            category = categoriesLinkList[6];
        } else if (getPageTitle(position) == categoriesNameList[7]) {
            booksList = childrenBooksArrayList;
            category = categoriesLinkList[7];
        } else if (getPageTitle(position) == categoriesNameList[8]) {
            booksList = historyBooksArrayList;
            category = categoriesLinkList[8];
        } else if (getPageTitle(position) == categoriesNameList[9]) {
            booksList = medicineBooksArrayList;
            category = categoriesLinkList[9];
        } else if (getPageTitle(position) == categoriesNameList[10]) {
            booksList = religionBooksArrayList;
            category = categoriesLinkList[10];
        } else if (getPageTitle(position) == categoriesNameList[11]) {
            booksList = mysteriesBooksArrayList;
            category = categoriesLinkList[11];
        } else if (getPageTitle(position) == categoriesNameList[12]) {
            booksList = playsBooksArrayList;
            category = categoriesLinkList[12];
        } else if (getPageTitle(position) == categoriesNameList[13]) {
            booksList = musicBooksArrayList;
            category = categoriesLinkList[13];
        } else if (getPageTitle(position) == categoriesNameList[14]) {
            booksList = scienceBooksArrayList;
            category = categoriesLinkList[14];
        } else {
            booksList = null;
        }


        // The adapter appends loaded books to the chosen field list, which is how they are kept
        // for a later instance of this page.
        AdapterOLBook mAdapter = new AdapterOLBook(rowView, superContext, booksList, category);

        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(mAdapter);

        // The page must be added to the container here, because the pager does not add the
        // returned view itself.
        container.addView(rowView);

        return rowView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is removed. The category list field is kept for the next time this page is
        // instantiated.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the names array by position, and instantiateItem relies on this to find
        // its category.
        return categoriesNameList[position];
    }
}
