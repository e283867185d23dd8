/*
 * Binds the row_language layout, whose CardView root is also exposed as categoryCardView beside
 * one looked-up TextView. Callers inflate through either overload or bind an existing root. bind
 * casts the root, then looks up title_language and throws naming that id if it is absent.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;

public final class RowLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView categoryCardView;

  @NonNull
  public final TextView titleLanguage;

  private RowLanguageBinding(@NonNull CardView rootView, @NonNull CardView categoryCardView,
      @NonNull TextView titleLanguage) {
    this.rootView = rootView;
    this.categoryCardView = categoryCardView;
    this.titleLanguage = titleLanguage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only sets layout params, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.row_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root fills this field directly, so it has no missing-id check. A root that is not a
      // CardView fails with ClassCastException before the lookup runs.
      CardView categoryCardView = (CardView) rootView;

      id = R.id.title_language;
      // The lookup searches below the root only, so title_language cannot be the root's own id.
      TextView titleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (titleLanguage == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as categoryCardView.
      return new RowLanguageBinding((CardView) rootView, categoryCardView, titleLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
