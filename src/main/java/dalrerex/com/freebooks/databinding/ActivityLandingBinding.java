/*
 * Wraps the landing screen layout, whose root is a DrawerLayout, as typed view references. inflate
 * builds R.layout.activity_landing and passes its root to bind. bind looks up each required child
 * by ID in a fixed order, casts it, wraps the included toolbar in a ToolbarLayoutBinding and only
 * then calls the private constructor. The first missing child ends binding with a
 * NullPointerException naming its resource, so a built instance has every field set.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dalrerex.com.freebooks.R;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout activityLandingBottomBannerAdView;

  @NonNull
  public final RelativeLayout categoryRecyclerViewEmptyLayout;

  /**
   * Not looked up by ID: bind fills it with the root view cast to DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TabLayout titleTabLayout;

  @NonNull
  public final ViewPager titleViewPager;

  /**
   * The nested binding for the included toolbar layout, through which the toolbar's children are
   * reached.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLandingActivity;

  private ActivityLandingBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout activityLandingBottomBannerAdView,
      @NonNull RelativeLayout categoryRecyclerViewEmptyLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView emptyImage, @NonNull TextView emptyTextView,
      @NonNull TabLayout titleTabLayout, @NonNull ViewPager titleViewPager,
      @NonNull ToolbarLayoutBinding toolbarLandingActivity) {
    this.rootView = rootView;
    this.activityLandingBottomBannerAdView = activityLandingBottomBannerAdView;
    this.categoryRecyclerViewEmptyLayout = categoryRecyclerViewEmptyLayout;
    this.drawerLayout = drawerLayout;
    this.emptyImage = emptyImage;
    this.emptyTextView = emptyTextView;
    this.titleTabLayout = titleTabLayout;
    this.titleViewPager = titleViewPager;
    this.toolbarLandingActivity = toolbarLandingActivity;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, because an attaching inflate returns the parent, not the new
    // root that bind needs. Passing parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it names the lookup that failed. For example,
    // if the banner container is found but category_recycler_view_empty_layout is not, that second
    // ID is reported. Only the first missing ID in this order is ever reported.
    missingId: {
      id = R.id.activity_landing_bottom_banner_adView;
      // The generic return type follows the assignment, so a view with this ID but another class
      // throws ClassCastException.
      LinearLayout activityLandingBottomBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (activityLandingBottomBannerAdView == null) {
        break missingId;
      }

      id = R.id.category_recycler_view_empty_layout;
      RelativeLayout categoryRecyclerViewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerViewEmptyLayout == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so no null check is needed. If the root is
      // not a DrawerLayout, the cast throws before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.title_tab_layout;
      TabLayout titleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.title_view_pager;
      ViewPager titleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (titleViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_landing_activity;
      // Found as a plain View because it is the root of an included layout; the next line wraps
      // it.
      View toolbarLandingActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLandingActivity == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLandingActivity = ToolbarLayoutBinding.bind(toolbarLandingActivity);

      return new ActivityLandingBinding((DrawerLayout) rootView, activityLandingBottomBannerAdView,
          categoryRecyclerViewEmptyLayout, drawerLayout, emptyImage, emptyTextView,
          titleTabLayout, titleViewPager, binding_toolbarLandingActivity);
    }
    // Converts the failing numeric ID into a readable package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
