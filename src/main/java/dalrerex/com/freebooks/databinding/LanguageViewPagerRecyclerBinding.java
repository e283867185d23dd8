/*
 * Binds the language_view_pager_recycler layout. Its RelativeLayout root holds a RecyclerView, a
 * SwipeRefreshLayout, an ImageView, a second RelativeLayout and the app's own ProgressBarWheel.
 * The inflate overloads build the view tree and pass its root to bind. bind resolves all five
 * children by id before constructing anything, so a binding exists only when the full set was
 * found. The first id that fails the lookup is the one reported in the exception.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

public final class LanguageViewPagerRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookRecyclerView;

  @NonNull
  public final SwipeRefreshLayout bookSwipeRefreshLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout viewPagerEmptyLayout;

  /**
   * Typed as the app's own ProgressBarWheel from the utils package, so the layout must use that
   * class for this id or the lookup's assignment fails with a cast error.
   */
  @NonNull
  public final ProgressBarWheel viewPagerProgressWheel;

  private LanguageViewPagerRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookRecyclerView,
      @NonNull SwipeRefreshLayout bookSwipeRefreshLayout, @NonNull ImageView emptyImage,
      @NonNull RelativeLayout viewPagerEmptyLayout,
      @NonNull ProgressBarWheel viewPagerProgressWheel) {
    this.rootView = rootView;
    this.bookRecyclerView = bookRecyclerView;
    this.bookSwipeRefreshLayout = bookSwipeRefreshLayout;
    this.emptyImage = emptyImage;
    this.viewPagerEmptyLayout = viewPagerEmptyLayout;
    this.viewPagerProgressWheel = viewPagerProgressWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageViewPagerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageViewPagerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the parent only shapes layout
    // params. The root is attached below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.language_view_pager_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageViewPagerRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order is fixed: recycler, swipe refresh, image, empty layout, progress wheel.
      // For example, if only the progress wheel is absent, four lookups succeed and the fifth
      // breaks out with view_pager_progress_wheel in id.
      id = R.id.book_recycler_view;
      RecyclerView bookRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookRecyclerView == null) {
        break missingId;
      }

      id = R.id.book_swipe_refresh_layout;
      // findChildViewById searches every descendant of the root, so this finds the
      // SwipeRefreshLayout wherever it sits relative to the RecyclerView.
      SwipeRefreshLayout bookSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.view_pager_empty_layout;
      // The result type is inferred from this variable, so the view with view_pager_empty_layout
      // must be a RelativeLayout.
      RelativeLayout viewPagerEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEmptyLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_progress_wheel;
      ProgressBarWheel viewPagerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProgressWheel == null) {
        break missingId;
      }

      // Reached only after all five lookups are non-null. The root itself is cast to
      // RelativeLayout and is not looked up.
      return new LanguageViewPagerRecyclerBinding((RelativeLayout) rootView, bookRecyclerView,
          bookSwipeRefreshLayout, emptyImage, viewPagerEmptyLayout, viewPagerProgressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
