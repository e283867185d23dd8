/*
 * Gives typed access to the activity_catagory_details layout: a banner container, a TabLayout, a
 * ViewPager and an included toolbar. inflate builds the layout and delegates to bind. bind finds
 * these four children in order, wraps the toolbar in a ToolbarLayoutBinding, and returns the
 * binding only when all are present. A missing child stops binding with an exception naming its
 * id. The root is typed as ConstraintLayout.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dalrerex.com.freebooks.R;

public final class ActivityCatagoryDetailsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityCategoryDetailsBottomBannerAdView;

  @NonNull
  public final TabLayout languageTabLayout;

  @NonNull
  public final ViewPager languageViewpager;

  /**
   * The included toolbar is exposed through its own binding rather than as a View.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarCategoryDetailsActivity;

  private ActivityCatagoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityCategoryDetailsBottomBannerAdView,
      @NonNull TabLayout languageTabLayout, @NonNull ViewPager languageViewpager,
      @NonNull ToolbarLayoutBinding toolbarCategoryDetailsActivity) {
    this.rootView = rootView;
    this.activityCategoryDetailsBottomBannerAdView = activityCategoryDetailsBottomBannerAdView;
    this.languageTabLayout = languageTabLayout;
    this.languageViewpager = languageViewpager;
    this.toolbarCategoryDetailsActivity = toolbarCategoryDetailsActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatagoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view manually when attachToParent is true. This path needs a
   * non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityCatagoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_catagory_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatagoryDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a failed lookup leaves its own id here for the error message.
    int id;
    missingId: {
      id = R.id.activity_category_details_bottom_banner_adView;
      FrameLayout activityCategoryDetailsBottomBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (activityCategoryDetailsBottomBannerAdView == null) {
        break missingId;
      }

      id = R.id.language_tab_layout;
      TabLayout languageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageTabLayout == null) {
        break missingId;
      }

      id = R.id.language_viewpager;
      // The ViewPager is found but not configured here; adapters and tab wiring are left to the
      // caller.
      ViewPager languageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (languageViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar_category_details_activity;
      View toolbarCategoryDetailsActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCategoryDetailsActivity == null) {
        break missingId;
      }
      // The toolbar's root View found above becomes a nested ToolbarLayoutBinding.
      ToolbarLayoutBinding binding_toolbarCategoryDetailsActivity = ToolbarLayoutBinding.bind(toolbarCategoryDetailsActivity);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityCatagoryDetailsBinding((ConstraintLayout) rootView,
          activityCategoryDetailsBottomBannerAdView, languageTabLayout, languageViewpager,
          binding_toolbarCategoryDetailsActivity);
    }
    // Only reachable through a break. getResourceName converts the numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
