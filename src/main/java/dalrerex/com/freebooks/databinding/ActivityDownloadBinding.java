/*
 * Gives typed access to the activity_download layout: a content frame, a RecyclerView, an
 * empty-state layout with its image, an ad frame and an included toolbar. inflate creates the
 * layout and passes its root to bind. bind checks each child in a fixed order, builds a nested
 * ToolbarLayoutBinding, and constructs the binding only when every view exists. The first absent
 * view aborts binding with an exception that names its id.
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

public final class ActivityDownloadBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityContentFrame;

  @NonNull
  public final RecyclerView downloadRecyclerView;

  /**
   * Separate from the RecyclerView, so a caller can switch between list and empty state by
   * changing visibility.
   */
  @NonNull
  public final RelativeLayout downloadRecyclerViewEmptyLayout;

  /**
   * Shares the empty_image id name with other layouts. Lookups run only under this binding's root,
   * so the names do not collide.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FrameLayout frameLayoutAdview;

  @NonNull
  public final ToolbarLayoutBinding toolbarDownloadActivity;

  private ActivityDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityContentFrame, @NonNull RecyclerView downloadRecyclerView,
      @NonNull RelativeLayout downloadRecyclerViewEmptyLayout, @NonNull ImageView emptyImage,
      @NonNull FrameLayout frameLayoutAdview, @NonNull ToolbarLayoutBinding toolbarDownloadActivity) {
    this.rootView = rootView;
    this.activityContentFrame = activityContentFrame;
    this.downloadRecyclerView = downloadRecyclerView;
    this.downloadRecyclerViewEmptyLayout = downloadRecyclerViewEmptyLayout;
    this.emptyImage = emptyImage;
    this.frameLayoutAdview = frameLayoutAdview;
    this.toolbarDownloadActivity = toolbarDownloadActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root by hand when attachToParent is true. That case needs a
   * non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the labelled block reports
    // the failing view.
    int id;
    missingId: {
      id = R.id.activity_content_frame;
      FrameLayout activityContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (activityContentFrame == null) {
        break missingId;
      }

      id = R.id.download_recycler_view;
      // A view with this id that is not a RecyclerView throws ClassCastException here, because the
      // generic lookup casts on assignment.
      RecyclerView downloadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecyclerView == null) {
        break missingId;
      }

      id = R.id.download_recycler_view_empty_layout;
      RelativeLayout downloadRecyclerViewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecyclerViewEmptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.frame_layout_adview;
      FrameLayout frameLayoutAdview = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAdview == null) {
        break missingId;
      }

      id = R.id.toolbar_download_activity;
      // Only the toolbar's root is searched for here; it is then handed to
      // ToolbarLayoutBinding.bind for the nested binding.
      View toolbarDownloadActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDownloadActivity == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarDownloadActivity = ToolbarLayoutBinding.bind(toolbarDownloadActivity);

      // Requires the layout root to be a RelativeLayout; any other type throws ClassCastException.
      return new ActivityDownloadBinding((RelativeLayout) rootView, activityContentFrame,
          downloadRecyclerView, downloadRecyclerViewEmptyLayout, emptyImage, frameLayoutAdview,
          binding_toolbarDownloadActivity);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:id/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
