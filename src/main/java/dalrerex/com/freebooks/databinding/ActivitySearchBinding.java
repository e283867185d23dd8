/*
 * Binds the activity_search layout, which holds a search input, a result list, an empty-state
 * layout with an image and a text, a progress wheel, two FrameLayouts, a row named dummyToolbar, a
 * back image and an included toolbar. inflate creates the tree and passes it to bind. bind
 * resolves eleven ids under the root and constructs the instance only when every one is present.
 * If any id is missing, no partial object is returned; a NullPointerException names that id
 * instead.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBarWheel activitySearchProgressWheel;

  @NonNull
  public final AppCompatImageView backPressImageView;

  @NonNull
  public final LinearLayout dummyToolbar;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final FrameLayout frameLayoutAdview;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final RelativeLayout searchRecyclerViewEmptyLayout;

  /**
   * A nested binding for the include with id toolbar_author; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarAuthor;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarWheel activitySearchProgressWheel,
      @NonNull AppCompatImageView backPressImageView, @NonNull LinearLayout dummyToolbar,
      @NonNull AppCompatImageView emptyImage, @NonNull AppCompatTextView emptyText,
      @NonNull FrameLayout frameLayoutAdview, @NonNull FrameLayout frameToolbar,
      @NonNull AppCompatEditText searchEditText, @NonNull RecyclerView searchRecyclerView,
      @NonNull RelativeLayout searchRecyclerViewEmptyLayout,
      @NonNull ToolbarLayoutBinding toolbarAuthor) {
    this.rootView = rootView;
    this.activitySearchProgressWheel = activitySearchProgressWheel;
    this.backPressImageView = backPressImageView;
    this.dummyToolbar = dummyToolbar;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.frameLayoutAdview = frameLayoutAdview;
    this.frameToolbar = frameToolbar;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRecyclerViewEmptyLayout = searchRecyclerViewEmptyLayout;
    this.toolbarAuthor = toolbarAuthor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eleven lookups run in alphabetical order of field name, with id rewritten before each.
    // For example, if both search_edit_text and toolbar_author are missing, the message names
    // search_edit_text, because that lookup comes first.
    missingId: {
      id = R.id.activity_search_progress_wheel;
      // findChildViewById returns the type the assignment asks for. If the view with this id is of
      // some other class, this line throws ClassCastException rather than breaking out.
      ProgressBarWheel activitySearchProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchProgressWheel == null) {
        break missingId;
      }

      id = R.id.back_press_image_view;
      AppCompatImageView backPressImageView = ViewBindings.findChildViewById(rootView, id);
      if (backPressImageView == null) {
        break missingId;
      }

      id = R.id.dummy_toolbar;
      LinearLayout dummyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dummyToolbar == null) {
        break missingId;
      }

      id = R.id.empty_image;
      // The empty_image id is also used in other layouts. The lookup is limited to this root, so
      // only this layout's view is found, and here it is typed as AppCompatImageView.
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.frame_layout_adview;
      FrameLayout frameLayoutAdview = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAdview == null) {
        break missingId;
      }

      id = R.id.frame_toolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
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

      id = R.id.toolbar_author;
      // The include is found as a plain View, then wrapped by ToolbarLayoutBinding.bind, which can
      // throw for children missing inside the toolbar.
      View toolbarAuthor = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAuthor == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarAuthor = ToolbarLayoutBinding.bind(toolbarAuthor);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySearchBinding((RelativeLayout) rootView, activitySearchProgressWheel,
          backPressImageView, dummyToolbar, emptyImage, emptyText, frameLayoutAdview, frameToolbar,
          searchEditText, searchRecyclerView, searchRecyclerViewEmptyLayout, binding_toolbarAuthor);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
