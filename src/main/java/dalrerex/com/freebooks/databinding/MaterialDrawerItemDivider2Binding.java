/*
 * Binds the material_drawer_item_divider_2 layout, which is a RelativeLayout root holding a single
 * child view found by id. Either inflate overload hands the root to bind, which throws with the
 * resource name if that child is absent.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;

public final class MaterialDrawerItemDivider2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying material_drawer_divider_2 satisfies the
   * lookup.
   */
  @NonNull
  public final View materialDrawerDivider2;

  private MaterialDrawerItemDivider2Binding(@NonNull RelativeLayout rootView,
      @NonNull View materialDrawerDivider2) {
    this.rootView = rootView;
    this.materialDrawerDivider2 = materialDrawerDivider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialDrawerItemDivider2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDrawerItemDivider2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent gives only layout params. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.material_drawer_item_divider_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDrawerItemDivider2Binding bind(@NonNull View rootView) {
    // This records the id being looked up, so the throw below can name it.
    int id;
    // With only one lookup, a break here always means material_drawer_divider_2 was not found
    // below the root.
    missingId: {
      id = R.id.material_drawer_divider_2;
      View materialDrawerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (materialDrawerDivider2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new MaterialDrawerItemDivider2Binding((RelativeLayout) rootView, materialDrawerDivider2
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
