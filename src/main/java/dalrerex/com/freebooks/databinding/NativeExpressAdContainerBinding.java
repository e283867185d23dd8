/*
 * Wraps the native_express_ad_container layout, whose CardView root is exposed twice: once through
 * getRoot and once as the public adCardView field. bind does no child lookups; it only checks for
 * null and casts.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import dalrerex.com.freebooks.R;

public final class NativeExpressAdContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object that getRoot returns, not a child of it.
   */
  @NonNull
  public final CardView adCardView;

  private NativeExpressAdContainerBinding(@NonNull CardView rootView,
      @NonNull CardView adCardView) {
    this.rootView = rootView;
    this.adCardView = adCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeExpressAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeExpressAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached separately below, only when requested. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.native_express_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeExpressAdContainerBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null at runtime. This check fails early with the
    // message rootView, before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same root is passed for both parameters, so adCardView == getRoot() holds for every
    // binding. A root that is not a CardView fails this cast.
    return new NativeExpressAdContainerBinding((CardView) rootView, (CardView) rootView);
  }
}
