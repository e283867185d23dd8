/*
 * Wraps the fragment_saved_more_books layout, whose FrameLayout root is the only view it binds, so
 * bind does no child lookups and cannot report a missing id.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrerex.com.freebooks.R;

public final class FragmentSavedMoreBooksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSavedMoreBooksBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedMoreBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedMoreBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true it must be
    // non-null, because the root is then added to it.
    View root = inflater.inflate(R.layout.fragment_saved_more_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedMoreBooksBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime. This explicit check makes a null root
    // fail immediately with the message rootView, rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails this cast with ClassCastException.
    return new FragmentSavedMoreBooksBinding((FrameLayout) rootView);
  }
}
