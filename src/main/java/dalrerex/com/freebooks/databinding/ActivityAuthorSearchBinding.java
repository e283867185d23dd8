/*
 * Holds direct references to the views of the activity_author_search layout, so callers skip
 * repeated findViewById lookups. inflate builds the layout and passes its root to bind. bind looks
 * up each required child by id and wraps the included toolbar in a nested ToolbarLayoutBinding. It
 * constructs the binding only when every view is present; otherwise it throws, naming the first
 * missing id. getRoot returns the root, which bind has cast to RelativeLayout.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

public final class ActivityAuthorSearchBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBarWheel activitySearchProgressWheel;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout frameLayoutAdview;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final RelativeLayout searchRecyclerViewEmptyLayout;

  /**
   * The toolbar comes from an included layout, so it is exposed as a nested binding rather than as
   * a plain View.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarAuthorSearch;

  private ActivityAuthorSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarWheel activitySearchProgressWheel, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull FrameLayout frameLayoutAdview,
      @NonNull RecyclerView searchRecyclerView,
      @NonNull RelativeLayout searchRecyclerViewEmptyLayout,
      @NonNull ToolbarLayoutBinding toolbarAuthorSearch) {
    this.rootView = rootView;
    this.activitySearchProgressWheel = activitySearchProgressWheel;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.frameLayoutAdview = frameLayoutAdview;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRecyclerViewEmptyLayout = searchRecyclerViewEmptyLayout;
    this.toolbarAuthorSearch = toolbarAuthorSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand when asked. A non-null parent
   * still supplies layout parameters during inflation. Passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityAuthorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_author_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a view is missing, id therefore still holds that view's
    // id after the break leaves the labelled block, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.activity_search_progress_wheel;
      // findChildViewById is generic, so a view with this id but of another type causes a
      // ClassCastException at the assignment instead of taking the missing-id path.
      ProgressBarWheel activitySearchProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchProgressWheel == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.frame_layout_adview;
      FrameLayout frameLayoutAdview = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAdview == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_recycler_view_empty_layout;
      RelativeLayout searchRecyclerViewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerViewEmptyLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_author_search;
      View toolbarAuthorSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAuthorSearch == null) {
        break missingId;
      }
      // The toolbar's root view found above is handed to ToolbarLayoutBinding.bind to produce the
      // nested binding stored in the field.
      ToolbarLayoutBinding binding_toolbarAuthorSearch = ToolbarLayoutBinding.bind(toolbarAuthorSearch);

      // The root is cast to RelativeLayout here. A root of any other type throws
      // ClassCastException even when every child was found.
      return new ActivityAuthorSearchBinding((RelativeLayout) rootView,
          activitySearchProgressWheel, emptyImage, emptyText, frameLayoutAdview, searchRecyclerView,
          searchRecyclerViewEmptyLayout, binding_toolbarAuthorSearch);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
