/*
 * View binding for the folder error dialog layout. Both inflate overloads inflate without
 * attaching, add the root to the parent afterwards when asked, then hand the root to bind. bind
 * looks up button_got_it, casts the root to LinearLayout and returns the binding; if the button is
 * missing it throws instead.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;

/**
 * Binds R.layout.dialog_folder_error, the folder error dialog; only button_got_it is looked up.
 */
public final class DialogFolderErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGotIt;

  private DialogFolderErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonGotIt) {
    this.rootView = rootView;
    this.buttonGotIt = buttonGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the dialog's root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent can still supply layout params; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_folder_error, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_got_it;
      Button buttonGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        // Leaves the labelled block and falls through to the error below.
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogFolderErrorBinding((LinearLayout) rootView, buttonGotIt);
    }
    // getResourceName gives the full resource name, so the message names the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
