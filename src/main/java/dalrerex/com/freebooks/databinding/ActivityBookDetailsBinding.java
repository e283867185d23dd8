/*
 * Gives typed access to the views of the activity_book_details layout: the banner container, text
 * fields, download button, favorite icon, network image, progress wheel, scroll view, spacer and
 * toolbar. Callers get an instance through inflate, which builds the layout and passes its root to
 * bind. bind looks up each child in a fixed order and fails on the first one absent. The root view
 * is stored twice, once privately for getRoot and once as the public activityRootView field.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

public final class ActivityBookDetailsBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityBookDetailsBottomBannerAdView;

  /**
   * Holds the same object as rootView, because bind fills it from the root itself rather than from
   * a lookup.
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
   * Volley's NetworkImageView, so the cover can be loaded from a URL by the caller.
   */
  @NonNull
  public final NetworkImageView bookDetailImage;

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

  @NonNull
  public final Space spacer;

  /**
   * Nested binding for the included toolbar layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarBookDetailsActivity;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityBookDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityBookDetailsBottomBannerAdView,
      @NonNull RelativeLayout activityRootView, @NonNull TextView bookDetailAuthor,
      @NonNull TextView bookDetailDescription, @NonNull TextView bookDetailDescriptionTitle,
      @NonNull TextView bookDetailDetailsTitle, @NonNull Button bookDetailDownload,
      @NonNull ImageView bookDetailFavorite, @NonNull NetworkImageView bookDetailImage,
      @NonNull ProgressBarWheel bookDetailProgressWheel, @NonNull TextView bookDetailPublished,
      @NonNull TextView bookDetailPublishedTitle, @NonNull TextView bookDetailTitle,
      @NonNull TextView bookDetailWordCount, @NonNull TextView bookDetailWordCountTitle,
      @NonNull ScrollView bookDetailsScrollViewLayout, @NonNull Space spacer,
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
    this.spacer = spacer;
    this.toolbarBookDetailsActivity = toolbarBookDetailsActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root manually when attachToParent is true. A non-null parent
   * still provides layout parameters. Passing true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so the code after the labelled block can name
    // whichever lookup failed.
    int id;
    missingId: {
      id = R.id.activity_book_details_bottom_banner_adView;
      // If a view with this id exists but is not a LinearLayout, the generic lookup throws
      // ClassCastException at this assignment instead of breaking out.
      LinearLayout activityBookDetailsBottomBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (activityBookDetailsBottomBannerAdView == null) {
        break missingId;
      }

      // No lookup and no change to id here, since this step cannot break out. A root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      RelativeLayout activityRootView = (RelativeLayout) rootView;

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
      // A missing image view breaks out before the progress wheel is checked. Only the first
      // absent view is ever reported, so fixing one may reveal the next.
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

      id = R.id.spacer;
      // The Space is required like every other view; its absence aborts the whole bind even though
      // it carries no content.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar_book_details_activity;
      // Only the toolbar's root is located here; its View is then passed to
      // ToolbarLayoutBinding.bind to build the nested binding.
      View toolbarBookDetailsActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookDetailsActivity == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarBookDetailsActivity = ToolbarLayoutBinding.bind(toolbarBookDetailsActivity);

      // The root is cast again for the private field. It is the same object already stored as
      // activityRootView, so both fields and getRoot refer to one view.
      return new ActivityBookDetailsBinding((RelativeLayout) rootView,
          activityBookDetailsBottomBannerAdView, activityRootView, bookDetailAuthor,
          bookDetailDescription, bookDetailDescriptionTitle, bookDetailDetailsTitle,
          bookDetailDownload, bookDetailFavorite, bookDetailImage, bookDetailProgressWheel,
          bookDetailPublished, bookDetailPublishedTitle, bookDetailTitle, bookDetailWordCount,
          bookDetailWordCountTitle, bookDetailsScrollViewLayout, spacer,
          binding_toolbarBookDetailsActivity);
    }
    // Reached only through a break, with id holding the failing lookup. For example, a missing
    // spacer produces a message ending in the package:id/spacer name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
