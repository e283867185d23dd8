/*
 * Wraps the activity_pdf_reader_2 layout and exposes its bookmark image and its PDF view as typed
 * fields. inflate builds the tree from the layout and passes it to bind. bind looks up both views
 * under the root and throws if either one is absent.
 */
package dalrerex.com.freebooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import dalrerex.com.freebooks.R;

public final class ActivityPdfReader2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookMark;

  @NonNull
  public final PDFView pdfView;

  private ActivityPdfReader2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bookMark,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.bookMark = bookMark;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pdf_reader_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReader2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.book_mark;
      // bookMark is checked first, so if both views are missing, the exception names book_mark.
      ImageView bookMark = ViewBindings.findChildViewById(rootView, id);
      if (bookMark == null) {
        break missingId;
      }

      // In this layout the viewer is looked up under the pdfView id. It is not the pdf_view id
      // that ActivityPdfReaderBinding uses.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityPdfReader2Binding((RelativeLayout) rootView, bookMark, pdfView);
    }
    // id still holds the failed lookup, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
