/*
 * Wraps the book-details screen layout as typed references to its text fields, buttons, images,
 * progress wheel, scroll view and included toolbar. inflate builds
 * R.layout.activity_olbook_details and hands the root to bind. bind looks up each child by ID in a
 * fixed order and casts it to its field's class. It wraps the toolbar in a nested
 * ToolbarLayoutBinding and only then calls the private constructor. A missing child ends binding
 * with a NullPointerException naming the first absent ID, so a built instance has all seventeen
 * fields set. activityRootView is the root itself, not a child.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

public final class ActivityOlbookDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as activityRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityBookDetailsBottomBannerAdView;

  /**
   * Not looked up by ID: bind sets it to the root view cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityRootView;

  @NonNull
  public final TextView bookDetailAuthor;

  @NonNull
  public final TextView bookDetailDescription;

  @NonNull
  public final TextView bookDetailDescriptionTitle;

  @NonNull
  public final TextView bookDetailDetailsTitle;

  @NonNull
  public final Button bookDetailDownload;

  @NonNull
  public final ImageView bookDetailFavorite;

  /**
   * A Volley NetworkImageView, so its image can be set from a URL through an ImageLoader instead
   * of a local drawable.
   */
  @NonNull
  public final NetworkImageView bookDetailImage;

  /**
   * The app's own ProgressBarWheel class, bound like any other view. A view with this ID but
   * another class makes the cast in bind fail.
   */
  @NonNull
  public final ProgressBarWheel bookDetailProgressWheel;

  @NonNull
  public final TextView bookDetailPublished;

  @NonNull
  public final TextView bookDetailPublishedTitle;

  @NonNull
  public final TextView bookDetailTitle;

  @NonNull
  public final TextView bookDetailWordCount;

  @NonNull
  public final TextView bookDetailWordCountTitle;

  @NonNull
  public final ScrollView bookDetailsScrollViewLayout;

  /**
   * The nested binding for the included toolbar layout, through which the toolbar's children are
   * reached.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarBookDetailsActivity;

  private ActivityOlbookDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityBookDetailsBottomBannerAdView,
      @NonNull RelativeLayout activityRootView, @NonNull TextView bookDetailAuthor,
      @NonNull TextView bookDetailDescription, @NonNull TextView bookDetailDescriptionTitle,
      @NonNull TextView bookDetailDetailsTitle, @NonNull Button bookDetailDownload,
      @NonNull ImageView bookDetailFavorite, @NonNull NetworkImageView bookDetailImage,
      @NonNull ProgressBarWheel bookDetailProgressWheel, @NonNull TextView bookDetailPublished,
      @NonNull TextView bookDetailPublishedTitle, @NonNull TextView bookDetailTitle,
      @NonNull TextView bookDetailWordCount, @NonNull TextView bookDetailWordCountTitle,
      @NonNull ScrollView bookDetailsScrollViewLayout,
      @NonNull ToolbarLayoutBinding toolbarBookDetailsActivity) {
    this.rootView = rootView;
    this.activityBookDetailsBottomBannerAdView = activityBookDetailsBottomBannerAdView;
    this.activityRootView = activityRootView;
    this.bookDetailAuthor = bookDetailAuthor;
    this.bookDetailDescription = bookDetailDescription;
    this.bookDetailDescriptionTitle = bookDetailDescriptionTitle;
    this.bookDetailDetailsTitle = bookDetailDetailsTitle;
    this.bookDetailDownload = bookDetailDownload;
    this.bookDetailFavorite = bookDetailFavorite;
    this.bookDetailImage = bookDetailImage;
    this.bookDetailProgressWheel = bookDetailProgressWheel;
    this.bookDetailPublished = bookDetailPublished;
    this.bookDetailPublishedTitle = bookDetailPublishedTitle;
    this.bookDetailTitle = bookDetailTitle;
    this.bookDetailWordCount = bookDetailWordCount;
    this.bookDetailWordCountTitle = bookDetailWordCountTitle;
    this.bookDetailsScrollViewLayout = bookDetailsScrollViewLayout;
    this.toolbarBookDetailsActivity = toolbarBookDetailsActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOlbookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOlbookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, because an attaching inflate returns the parent and bind needs the
    // new root. Passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.activity_olbook_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOlbookDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the one that failed. For example, if
    // the banner container and book_detail_author are found but book_detail_description is
    // missing, the exception names book_detail_description. With several views missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.activity_book_details_bottom_banner_adView;
      // The generic result type is taken from the assignment, so a view with this ID of another
      // class throws ClassCastException rather than returning null.
      LinearLayout activityBookDetailsBottomBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (activityBookDetailsBottomBannerAdView == null) {
        break missingId;
      }

      // Taken from the root without a search or null check. If the root is not a RelativeLayout,
      // this cast throws before any later lookup runs.
      RelativeLayout activityRootView = (RelativeLayout) rootView;

      // Each value view below and its matching title view are separate required lookups; a layout
      // missing either one fails binding.
      id = R.id.book_detail_author;
      TextView bookDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAuthor == null) {
        break missingId;
      }

      id = R.id.book_detail_description;
      TextView bookDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescription == null) {
        break missingId;
      }

      id = R.id.book_detail_description_title;
      TextView bookDetailDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.book_detail_details_title;
      TextView bookDetailDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDetailsTitle == null) {
        break missingId;
      }

      id = R.id.book_detail_download;
      // Requires a Button, or a subclass of it, under this ID; any other view class fails the
      // assignment cast.
      Button bookDetailDownload = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDownload == null) {
        break missingId;
      }

      id = R.id.book_detail_favorite;
      ImageView bookDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailFavorite == null) {
        break missingId;
      }

      id = R.id.book_detail_image;
      NetworkImageView bookDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailImage == null) {
        break missingId;
      }

      id = R.id.book_detail_progress_wheel;
      ProgressBarWheel bookDetailProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailProgressWheel == null) {
        break missingId;
      }

      id = R.id.book_detail_published;
      TextView bookDetailPublished = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailPublished == null) {
        break missingId;
      }

      id = R.id.book_detail_published_title;
      TextView bookDetailPublishedTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailPublishedTitle == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      TextView bookDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTitle == null) {
        break missingId;
      }

      id = R.id.book_detail_word_count;
      TextView bookDetailWordCount = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailWordCount == null) {
        break missingId;
      }

      id = R.id.book_detail_word_count_title;
      TextView bookDetailWordCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailWordCountTitle == null) {
        break missingId;
      }

      id = R.id.book_details_scroll_view_layout;
      ScrollView bookDetailsScrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsScrollViewLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_book_details_activity;
      // Found as a plain View because it is the root of an included layout; the next line gives it
      // its own typed binding.
      View toolbarBookDetailsActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookDetailsActivity == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarBookDetailsActivity = ToolbarLayoutBinding.bind(toolbarBookDetailsActivity);

      // The root is passed twice, once as rootView and once as activityRootView, so both fields
      // refer to one view.
      return new ActivityOlbookDetailsBinding((RelativeLayout) rootView,
          activityBookDetailsBottomBannerAdView, activityRootView, bookDetailAuthor,
          bookDetailDescription, bookDetailDescriptionTitle, bookDetailDetailsTitle,
          bookDetailDownload, bookDetailFavorite, bookDetailImage, bookDetailProgressWheel,
          bookDetailPublished, bookDetailPublishedTitle, bookDetailTitle, bookDetailWordCount,
          bookDetailWordCountTitle, bookDetailsScrollViewLayout, binding_toolbarBookDetailsActivity);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
