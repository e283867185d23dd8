/*
 * Wraps the more-books screen layout: a LinearLayout root holding a BottomNavigationView, a
 * FrameLayout container and an included toolbar. inflate builds R.layout.activity_more_books and
 * passes the root to bind. bind finds each child by ID, wraps the toolbar view in its own
 * ToolbarLayoutBinding and constructs the instance. If a child is missing, it throws a
 * NullPointerException naming the first missing ID instead.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dalrerex.com.freebooks.R;

public final class ActivityMoreBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationMoreBooks;

  @NonNull
  public final FrameLayout container;

  /**
   * The nested binding for the included toolbar, so its children are reached as typed fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarMoreBooks;

  private ActivityMoreBooksBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationMoreBooks, @NonNull FrameLayout container,
      @NonNull ToolbarLayoutBinding toolbarMoreBooks) {
    this.rootView = rootView;
    this.bottomNavigationMoreBooks = bottomNavigationMoreBooks;
    this.container = container;
    this.toolbarMoreBooks = toolbarMoreBooks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view that bind needs; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_more_books, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBooksBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID. For example, with
    // bottom_navigation_more_books found and container missing, the exception names container.
    missingId: {
      id = R.id.bottom_navigation_more_books;
      BottomNavigationView bottomNavigationMoreBooks = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMoreBooks == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar_more_books;
      // Searched as a plain View because it is the root of an included layout; its typed children
      // come from ToolbarLayoutBinding.bind on the next line.
      View toolbarMoreBooks = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreBooks == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarMoreBooks = ToolbarLayoutBinding.bind(toolbarMoreBooks);

      return new ActivityMoreBooksBinding((LinearLayout) rootView, bottomNavigationMoreBooks,
          container, binding_toolbarMoreBooks);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
