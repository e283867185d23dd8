/*
 * Wraps the activity_olcategory_details layout so that its tab strip, included toolbar and view
 * pager can be reached as typed fields instead of through repeated id lookups. Callers go through
 * inflate, which builds the view tree and hands it to bind, or they call bind directly on a tree
 * they already have. bind checks each required view in a fixed order and either returns an
 * instance with every field set or throws. All fields are final, so an instance keeps the same
 * views for its whole life.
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

public final class ActivityOlcategoryDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout activityOlCategoryDetailsLayout;

  /**
   * Holds a nested binding for the included toolbar rather than a plain View, so the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding activityOlCategoryDetailsToolar;

  @NonNull
  public final ViewPager categoryViewPager;

  private ActivityOlcategoryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout activityOlCategoryDetailsLayout,
      @NonNull ToolbarLayoutBinding activityOlCategoryDetailsToolar,
      @NonNull ViewPager categoryViewPager) {
    this.rootView = rootView;
    this.activityOlCategoryDetailsLayout = activityOlCategoryDetailsLayout;
    this.activityOlCategoryDetailsToolar = activityOlCategoryDetailsToolar;
    this.categoryViewPager = categoryViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOlcategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOlcategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is false,
    // so the addView below is the only place the root joins the parent. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_olcategory_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOlcategoryDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the view that was not
    // found. When several views are missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.activity_ol_category_details_layout;
      TabLayout activityOlCategoryDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityOlCategoryDetailsLayout == null) {
        break missingId;
      }

      id = R.id.activity_ol_category_details_toolar;
      View activityOlCategoryDetailsToolar = ViewBindings.findChildViewById(rootView, id);
      if (activityOlCategoryDetailsToolar == null) {
        break missingId;
      }
      // The include is first found as a plain View and then bound. A toolbar layout that lacks its
      // own children therefore fails inside ToolbarLayoutBinding.bind, not here.
      ToolbarLayoutBinding binding_activityOlCategoryDetailsToolar = ToolbarLayoutBinding.bind(activityOlCategoryDetailsToolar);

      id = R.id.category_view_pager;
      ViewPager categoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new ActivityOlcategoryDetailsBinding((RelativeLayout) rootView,
          activityOlCategoryDetailsLayout, binding_activityOlCategoryDetailsToolar,
          categoryViewPager);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
