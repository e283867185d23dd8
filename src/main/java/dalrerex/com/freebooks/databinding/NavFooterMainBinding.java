/*
 * Binds the nav_footer_main layout. Its RelativeLayout root also serves as the
 * materialDrawerAccountHeader field, and one text view is looked up by id. inflate creates the
 * root and delegates to bind. bind casts the root for the header field, then throws with the
 * resource name if the text view is absent.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;

public final class NavFooterMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout materialDrawerAccountHeader;

  @NonNull
  public final AppCompatTextView textviewVersion;

  private NavFooterMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout materialDrawerAccountHeader,
      @NonNull AppCompatTextView textviewVersion) {
    this.rootView = rootView;
    this.materialDrawerAccountHeader = materialDrawerAccountHeader;
    this.textviewVersion = textviewVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below on request. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_footer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root itself fills this field, so it gets no lookup and no missing-id check. Leaving id
      // unassigned at this point is allowed because the only break comes after id is set. A root
      // that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout materialDrawerAccountHeader = (RelativeLayout) rootView;

      id = R.id.textview_version;
      // findChildViewById does not match the root itself, so textview_version must be on a view
      // below the root.
      AppCompatTextView textviewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textviewVersion == null) {
        break missingId;
      }

      // The root is passed both as the root and as the header field, so the two refer to the same
      // view.
      return new NavFooterMainBinding((RelativeLayout) rootView, materialDrawerAccountHeader,
          textviewVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
