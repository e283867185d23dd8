/*
 * Gives typed access to four views under the RelativeLayout root of
 * ol_categoty_view_pager_recycler: a RecyclerView, an ImageView, a RelativeLayout and the app's
 * ProgressBarWheel. inflate builds the tree and calls bind. bind finds the children in a fixed
 * order and breaks out at the first null, so the exception names exactly one missing id. A binding
 * that is returned has all four fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

public final class OlCategotyViewPagerRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView olBookRecyclerView;

  @NonNull
  public final ImageView olEmptyImage;

  @NonNull
  public final RelativeLayout olViewPagerEmptyLayout;

  /**
   * This is the app's own ProgressBarWheel class from utils. The view with
   * ol_view_pager_progress_wheel must be of that class, or the lookup's assignment fails.
   */
  @NonNull
  public final ProgressBarWheel olViewPagerProgressWheel;

  private OlCategotyViewPagerRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView olBookRecyclerView, @NonNull ImageView olEmptyImage,
      @NonNull RelativeLayout olViewPagerEmptyLayout,
      @NonNull ProgressBarWheel olViewPagerProgressWheel) {
    this.rootView = rootView;
    this.olBookRecyclerView = olBookRecyclerView;
    this.olEmptyImage = olEmptyImage;
    this.olViewPagerEmptyLayout = olViewPagerEmptyLayout;
    this.olViewPagerProgressWheel = olViewPagerProgressWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OlCategotyViewPagerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OlCategotyViewPagerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added to the parent below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ol_categoty_view_pager_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OlCategotyViewPagerRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The order is recycler, image, empty layout, progress wheel. For example, with the image
      // and the wheel both missing, the break after the image lookup leaves id at ol_empty_image,
      // and that is reported.
      id = R.id.ol_book_recycler_view;
      RecyclerView olBookRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (olBookRecyclerView == null) {
        break missingId;
      }

      id = R.id.ol_empty_image;
      ImageView olEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (olEmptyImage == null) {
        break missingId;
      }

      id = R.id.ol_view_pager_empty_layout;
      // The inferred type is RelativeLayout, which is separate from the root's own RelativeLayout
      // type. Both must match the layout.
      RelativeLayout olViewPagerEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (olViewPagerEmptyLayout == null) {
        break missingId;
      }

      id = R.id.ol_view_pager_progress_wheel;
      ProgressBarWheel olViewPagerProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (olViewPagerProgressWheel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is then cast to RelativeLayout
      // without any lookup.
      return new OlCategotyViewPagerRecyclerBinding((RelativeLayout) rootView, olBookRecyclerView,
          olEmptyImage, olViewPagerEmptyLayout, olViewPagerProgressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
