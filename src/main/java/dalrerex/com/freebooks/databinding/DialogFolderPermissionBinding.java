/*
 * View binding for the folder permission dialog layout. inflate always inflates without attaching,
 * adds the root to the parent afterwards only when attachToParent is true, then calls bind. bind
 * finds button_got_it and casts the root to LinearLayout; a missing button ends in a
 * NullPointerException that names the id.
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
 * Binds R.layout.dialog_folder_permission, the folder permission dialog; only button_got_it is looked up.
 */
public final class DialogFolderPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGotIt;

  private DialogFolderPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button buttonGotIt) {
    this.rootView = rootView;
    this.buttonGotIt = buttonGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, giving a stand-alone root for the dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so layout params still come from the parent; any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_folder_permission, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_got_it;
      Button buttonGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        // Breaks out of the labelled block, skipping the return and reaching the error path.
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new DialogFolderPermissionBinding((LinearLayout) rootView, buttonGotIt);
    }
    // The full resource name of the id that failed the lookup goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
