/*
 * Gives typed access to the five children of the item_more_apps row, under a ConstraintLayout
 * root: two text views, a Volley NetworkImageView, an image view and a plain View. Callers get a
 * binding from inflate or bind. bind looks up each child in a fixed order and stops at the first
 * one it cannot find, throwing with that view's resource name. A binding that is returned
 * therefore has all five fields non-null.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;

import dalrerex.com.freebooks.R;

public final class ItemMoreAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appBrief;

  /**
   * The field is a Volley NetworkImageView, so any image it shows is set through Volley's API by
   * the code that holds this binding.
   */
  @NonNull
  public final NetworkImageView appIcon;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatImageView imageviewArrow;

  /**
   * Typed only as View, so any view class with the view_divider id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemMoreAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appBrief, @NonNull NetworkImageView appIcon,
      @NonNull AppCompatTextView appName, @NonNull AppCompatImageView imageviewArrow,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.appBrief = appBrief;
    this.appIcon = appIcon;
    this.appName = appName;
    this.imageviewArrow = imageviewArrow;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreAppsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order app_brief, app_icon, app_name, imageview_arrow, view_divider. For
    // example, if app_icon and view_divider are both absent, the exception names app_icon, since
    // the break happens at the first null.
    missingId: {
      id = R.id.app_brief;
      // findChildViewById searches the root's children and their descendants, but not the root
      // itself. A view found with the right id but the wrong class fails on this assignment with
      // ClassCastException.
      AppCompatTextView appBrief = ViewBindings.findChildViewById(rootView, id);
      if (appBrief == null) {
        break missingId;
      }

      id = R.id.app_icon;
      NetworkImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      AppCompatImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout with a different root type fails at
      // this cast, after every child has been found.
      return new ItemMoreAppsBinding((ConstraintLayout) rootView, appBrief, appIcon, appName,
          imageviewArrow, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
