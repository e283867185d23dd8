/*
 * Gives typed access to the tab strip and the pager in the fragment_browse_more_books layout,
 * whose root is a RelativeLayout. Both inflate overloads end in bind, which finds each child by id
 * and throws, naming the first one that is absent. A binding that is returned therefore has every
 * view field set, and because the fields are final they keep pointing at the views the binding was
 * built from.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dalrerex.com.freebooks.R;

/**
 * Exposes the root through getRoot and the two children as public final fields, so callers need no
 * further findViewById calls.
 */
public final class FragmentBrowseMoreBooksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayoutMoreBooksCategories;

  @NonNull
  public final ViewPager viewPagerMoreBookCategory;

  private FragmentBrowseMoreBooksBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayoutMoreBooksCategories,
      @NonNull ViewPager viewPagerMoreBookCategory) {
    this.rootView = rootView;
    this.tabLayoutMoreBooksCategories = tabLayoutMoreBooksCategories;
    this.viewPagerMoreBookCategory = viewPagerMoreBookCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseMoreBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params in the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseMoreBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and attaching is done separately
    // below. A non-null parent still supplies the layout params; passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_browse_more_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseMoreBooksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from this labeled block skips the constructor and reaches the throw with id still
    // set to the view that was not found. The tab layout is checked before the pager, so if both
    // are missing the tab layout's id is reported.
    missingId: {
      id = R.id.tab_layout_more_books_categories;
      TabLayout tabLayoutMoreBooksCategories = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMoreBooksCategories == null) {
        break missingId;
      }

      id = R.id.view_pager_more_book_category;
      ViewPager viewPagerMoreBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMoreBookCategory == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, not the missing-view exception, if the layout's
      // root is not a RelativeLayout.
      return new FragmentBrowseMoreBooksBinding((RelativeLayout) rootView,
          tabLayoutMoreBooksCategories, viewPagerMoreBookCategory);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
