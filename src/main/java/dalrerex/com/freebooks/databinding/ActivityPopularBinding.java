/*
 * Wraps the activity_popular layout: a list, a LinearLayout named for a bottom banner, and an
 * included toolbar kept as its own ToolbarLayoutBinding. inflate builds the tree and hands it to
 * bind. bind resolves the three ids under the root in order and throws as soon as one is missing,
 * so callers either get every field set or get no object at all.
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

public final class ActivityPopularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityPopularBooksBottomBannerAdview;

  @NonNull
  public final RecyclerView popularRecyclerView;

  /**
   * A nested binding, not a View; reach the toolbar's inner views through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarPopularActivity;

  private ActivityPopularBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityPopularBooksBottomBannerAdview,
      @NonNull RecyclerView popularRecyclerView,
      @NonNull ToolbarLayoutBinding toolbarPopularActivity) {
    this.rootView = rootView;
    this.activityPopularBooksBottomBannerAdview = activityPopularBooksBottomBannerAdview;
    this.popularRecyclerView = popularRecyclerView;
    this.toolbarPopularActivity = toolbarPopularActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding to the parent is done by hand below, and
    // it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopularBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view that failed. The
    // banner container is checked first, then the list, then the toolbar.
    missingId: {
      id = R.id.activity_popular_books_bottom_banner_adview;
      LinearLayout activityPopularBooksBottomBannerAdview = ViewBindings.findChildViewById(rootView, id);
      if (activityPopularBooksBottomBannerAdview == null) {
        break missingId;
      }

      id = R.id.popular_recycler_view;
      RecyclerView popularRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popularRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_popular_activity;
      // The include is looked up as a plain View and then handed to ToolbarLayoutBinding.bind,
      // which may throw for its own missing children.
      View toolbarPopularActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPopularActivity == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarPopularActivity = ToolbarLayoutBinding.bind(toolbarPopularActivity);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityPopularBinding((RelativeLayout) rootView,
          activityPopularBooksBottomBannerAdview, popularRecyclerView, binding_toolbarPopularActivity);
    }
    // Reached only through a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
