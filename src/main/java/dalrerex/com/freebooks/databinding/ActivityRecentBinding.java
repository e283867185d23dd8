/*
 * Wraps the activity_recent layout with typed fields for a list, a LinearLayout named for a bottom
 * banner, and an included toolbar bound separately as ToolbarLayoutBinding. inflate always ends in
 * bind. bind resolves the three views under the root in a fixed order, and either returns a
 * complete instance or throws a NullPointerException that names the first missing id.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;

public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityRecentBooksBottomBannerAdview;

  @NonNull
  public final RecyclerView recentRecyclerView;

  /**
   * Holds the toolbar's own binding, so its inner views are fields of that object, not of this
   * one.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarRecentActivity;

  private ActivityRecentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityRecentBooksBottomBannerAdview,
      @NonNull RecyclerView recentRecyclerView,
      @NonNull ToolbarLayoutBinding toolbarRecentActivity) {
    this.rootView = rootView;
    this.activityRecentBooksBottomBannerAdview = activityRecentBooksBottomBannerAdview;
    this.recentRecyclerView = recentRecyclerView;
    this.toolbarRecentActivity = toolbarRecentActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps layout params from the parent while leaving the actual add
    // to the branch below. A null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks is banner container, then list, then toolbar. If the list and the
    // toolbar are both missing, the message names recent_recycler_view.
    missingId: {
      id = R.id.activity_recent_books_bottom_banner_adview;
      LinearLayout activityRecentBooksBottomBannerAdview = ViewBindings.findChildViewById(rootView, id);
      if (activityRecentBooksBottomBannerAdview == null) {
        break missingId;
      }

      id = R.id.recent_recycler_view;
      RecyclerView recentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_recent_activity;
      // Found as a plain View first, because its typed wrapper comes from
      // ToolbarLayoutBinding.bind on the next step.
      View toolbarRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRecentActivity == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarRecentActivity = ToolbarLayoutBinding.bind(toolbarRecentActivity);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityRecentBinding((RelativeLayout) rootView,
          activityRecentBooksBottomBannerAdview, recentRecyclerView, binding_toolbarRecentActivity);
    }
    // Converts the id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
