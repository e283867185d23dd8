/*
 * Gives typed access to the activity_pdf_reader layout: the PDF view, a controller row with page
 * and zoom buttons, a bookmark image, and an empty-state layout with an image and a text. inflate
 * creates the tree and always finishes in bind. bind walks ten required ids in a fixed order and
 * builds the instance only when all of them are found. If any one is absent, nothing is returned
 * and a NullPointerException names that id. A layout edit that drops or renames one of these views
 * therefore shows up at the first bind, not later as a null field.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import dalrerex.com.freebooks.R;

public final class ActivityPdfReaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same RelativeLayout that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookMark;

  @NonNull
  public final RelativeLayout bookReaderViewEmptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LinearLayout pdfViewController;

  @NonNull
  public final ImageView previousPage;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  private ActivityPdfReaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookMark,
      @NonNull RelativeLayout bookReaderViewEmptyLayout, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull ImageView nextPage, @NonNull PDFView pdfView,
      @NonNull LinearLayout pdfViewController, @NonNull ImageView previousPage,
      @NonNull ImageView zoomIn, @NonNull ImageView zoomOut) {
    this.rootView = rootView;
    this.bookMark = bookMark;
    this.bookReaderViewEmptyLayout = bookReaderViewEmptyLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.nextPage = nextPage;
    this.pdfView = pdfView;
    this.pdfViewController = pdfViewController;
    this.previousPage = previousPage;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run in alphabetical order of field name, and id is rewritten before each
    // one. The value left at a break is therefore the first missing view in this order. For
    // example, with both zoom buttons absent, the message names zoom_in.
    missingId: {
      id = R.id.book_mark;
      ImageView bookMark = ViewBindings.findChildViewById(rootView, id);
      if (bookMark == null) {
        break missingId;
      }

      id = R.id.book_reader_view_empty_layout;
      // Found like the other views even though it is a layout. findChildViewById searches the
      // descendants of rootView, not rootView itself.
      RelativeLayout bookReaderViewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookReaderViewEmptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.next_page;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      // Uses the pdf_view id. A viewer that carries a different id would not be found, and bind
      // would fail here.
      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.pdfViewController;
      LinearLayout pdfViewController = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewController == null) {
        break missingId;
      }

      id = R.id.previous_page;
      ImageView previousPage = ViewBindings.findChildViewById(rootView, id);
      if (previousPage == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // The constructor only stores references. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityPdfReaderBinding((RelativeLayout) rootView, bookMark,
          bookReaderViewEmptyLayout, emptyImage, emptyText, nextPage, pdfView, pdfViewController,
          previousPage, zoomIn, zoomOut);
    }
    // id holds the failed lookup, and getResourceName makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
