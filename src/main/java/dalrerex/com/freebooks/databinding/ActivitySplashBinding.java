/*
 * Binds activity_splash, exposing a splash image, a progress wheel and the root ConstraintLayout
 * under a second field name. bind looks up only the image and the wheel. The third field is the
 * root itself, so no lookup can fail for it.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView splashImage;

  @NonNull
  public final ProgressBarWheel splashProgressWheel;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout splashRelativeLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView splashImage, @NonNull ProgressBarWheel splashProgressWheel,
      @NonNull ConstraintLayout splashRelativeLayout) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.splashProgressWheel = splashProgressWheel;
    this.splashRelativeLayout = splashRelativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is added by hand below, and that
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only two ids can be reported here: splash_image, which is checked first, or
    // splash_progress_wheel.
    missingId: {
      id = R.id.splash_image;
      AppCompatImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_progress_wheel;
      ProgressBarWheel splashProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressWheel == null) {
        break missingId;
      }

      // Taken straight from the root instead of searched for, so this step can never break out of
      // the block. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout splashRelativeLayout = (ConstraintLayout) rootView;

      // The first and last arguments are the same object, so getRoot and splashRelativeLayout
      // return one view.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashImage,
          splashProgressWheel, splashRelativeLayout);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
