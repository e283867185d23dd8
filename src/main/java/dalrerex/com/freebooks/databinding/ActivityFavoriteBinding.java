/*
 * Wraps the favorites screen layout as a set of typed view references. inflate builds
 * R.layout.activity_favorite and hands its root to bind. bind looks up each required child by ID,
 * casts it to its expected class and passes them all to the private constructor. bind can also be
 * used on a view tree inflated elsewhere. A missing child stops binding with a
 * NullPointerException that names the first absent ID, so a built instance always holds every
 * view.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityContentFrame;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  @NonNull
  public final RelativeLayout favoriteRecyclerViewEmptyLayout;

  @NonNull
  public final FrameLayout frameLayoutAdview;

  /**
   * A binding for the included toolbar layout rather than a raw view, so the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarFavoriteActivity;

  private ActivityFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityContentFrame, @NonNull ImageView emptyImage,
      @NonNull RecyclerView favoriteRecyclerView,
      @NonNull RelativeLayout favoriteRecyclerViewEmptyLayout,
      @NonNull FrameLayout frameLayoutAdview, @NonNull ToolbarLayoutBinding toolbarFavoriteActivity) {
    this.rootView = rootView;
    this.activityContentFrame = activityContentFrame;
    this.emptyImage = emptyImage;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.favoriteRecyclerViewEmptyLayout = favoriteRecyclerViewEmptyLayout;
    this.frameLayoutAdview = frameLayoutAdview;
    this.toolbarFavoriteActivity = toolbarFavoriteActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it returns the parent instead
    // of the new root, and bind needs the root itself. Passing parent still lets the root take
    // layout params from it.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the lookup that failed.
    // For example, if activity_content_frame is found but empty_image is not, the exception names
    // empty_image.
    missingId: {
      id = R.id.activity_content_frame;
      // The result type comes from the assignment, so a view with this ID but another class fails
      // here with ClassCastException.
      FrameLayout activityContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (activityContentFrame == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.favorite_recycler_view;
      RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.favorite_recycler_view_empty_layout;
      RelativeLayout favoriteRecyclerViewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerViewEmptyLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_adview;
      FrameLayout frameLayoutAdview = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAdview == null) {
        break missingId;
      }

      id = R.id.toolbar_favorite_activity;
      View toolbarFavoriteActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFavoriteActivity == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarFavoriteActivity = ToolbarLayoutBinding.bind(toolbarFavoriteActivity);

      return new ActivityFavoriteBinding((RelativeLayout) rootView, activityContentFrame,
          emptyImage, favoriteRecyclerView, favoriteRecyclerViewEmptyLayout, frameLayoutAdview,
          binding_toolbarFavoriteActivity);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
