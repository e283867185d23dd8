/*
 * Binds the nav_header_main layout: a FrameLayout root with one text view found by the
 * header_app_name id. Both inflate overloads end in bind, which throws with that id's resource
 * name when the text view cannot be found below the root.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView headerAppName;

  private NavHeaderMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView headerAppName) {
    this.rootView = rootView;
    this.headerAppName = headerAppName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the parent only resolves layout params. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // This holds the single id looked up, for the error message.
    int id;
    missingId: {
      id = R.id.header_app_name;
      // If a view has header_app_name but is not an AppCompatTextView, this assignment fails with
      // ClassCastException rather than the missing-view exception.
      AppCompatTextView headerAppName = ViewBindings.findChildViewById(rootView, id);
      if (headerAppName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new NavHeaderMainBinding((FrameLayout) rootView, headerAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
