/*
 * Opens a downloaded PDF from the path in the BOOK_PATH intent extra and shows it with button-only
 * page moves, zoom buttons and one bookmark per book. onCreate reads the saved bookmark from
 * shared preferences, keyed by the file name without folder or .pdf, and uses it as the opening
 * page. initBookController has to wire the buttons before initPdfView loads, because the
 * page-change callback sets the bookmark button's state. The view's callbacks keep currentPage,
 * that button state and the measured page size up to date, and the click and orientation handlers
 * read them.
 */
package dalrerex.com.freebooks.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;

import java.io.File;

public class ActivityPdfReader extends AppCompatActivity implements View.OnClickListener {

    /***
     * Variables private...
     */
    private final String TAG = ActivityPdfReader.class.getSimpleName();
    public int currentPage = 0;
    private PDFView mPdfView = null;
    private ImageView previousPage = null;
    private ImageView nextPage = null;
    private ImageView zoomIn = null;
    private ImageView zoomOut = null;
    private ImageView bookMark = null;
    private View emptyView = null;
    /**
     * Stays -1 until onConfigurationChanged stores a new orientation, so the landscape zooms in
     * the load callback and in zoomPage only apply after such a change.
     */
    private int orientation = -1;
    private String bookPath = "";
    /**
     * Page saved for this book, or -1 when there is none; each new page is compared with it to
     * decide whether the bookmark button shows as selected.
     */
    private int bookmarkedPageNo = 0;
    private String spBookName;
    private float pageWidth;
    private float pageHeight;
    /**
     * Set by the first draw after a reset so the page size is captured once, and cleared on
     * orientation change so the next draw measures again.
     */
    private boolean gotPageDimensions = false;

    /***
     *
     * @param savedInstanceState
     *          initiating our activity...
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        if (getIntent() != null) {
            bookPath = getIntent().getStringExtra("BOOK_PATH");
        } else {
            finish();
        }
        // Key for the bookmark is the text after the last slash with .pdf removed, e.g.
        // "/books/Emma.pdf" gives "Emma"; files with the same name share one bookmark.
        spBookName = (bookPath.substring(bookPath.lastIndexOf("/") + 1)).replace(".pdf", "");
        if (!spBookName.equals(""))
            bookmarkedPageNo = GlobalApp.getInstance().getSharedPreferences().getInt(spBookName, -1);
        // A missing or removed bookmark is -1, so only a non-negative value moves the opening page;
        // -1 keeps page 0.
        if (bookmarkedPageNo >= 0) {
            currentPage = currentPage + bookmarkedPageNo;
        }
        initBookController();
        initPdfView();
    }

    /***
     * @param newConfig
     *      Function will checking orientation status...
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        gotPageDimensions = false;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape zoom grows with the page's height-to-width ratio, e.g. a 600 by 800 page
            // gives 2 + 1.33 = 3.33; the size used is the one measured before the rotation, and
            // the next draw refreshes it.
            mPdfView.zoomCenteredTo(2f + (pageHeight / pageWidth), new PointF(mPdfView.getCurrentXOffset(), mPdfView.getCurrentYOffset()));
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait goes back to zoom 1, using the current offsets as the zoom centre.
            mPdfView.zoomCenteredTo(1f, new PointF(mPdfView.getCurrentXOffset(), mPdfView.getCurrentYOffset()));
        }
    }

    /***
     * Function for resuming...
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /***
     * Function for pausing...
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /***
     * Function for setUpe...
     */
    private void initPdfView() {
        mPdfView = findViewById(R.id.pdf_view);
        emptyView = findViewById(R.id.book_reader_view_empty_layout);
        if (bookPath != null) {
            if (new File(bookPath).exists()) {
                emptyView.setVisibility(View.GONE);
                mPdfView.setVisibility(View.VISIBLE);
                // Swiping is turned off, so pages change only through the previous and next
                // buttons; the view opens on currentPage, which already includes any saved
                // bookmark.
                mPdfView.fromFile(new File(bookPath)).defaultPage(currentPage).enableSwipe(false).onLoad(nbPages -> {
                                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        mPdfView.zoomCenteredTo(3f, new PointF(mPdfView.getCurrentXOffset(), mPdfView.getCurrentYOffset()));
                                    }
                                }).
                        onPageChange((page, pageCount) -> {
                            currentPage = page;
                            // The button is selected only while the shown page is the bookmarked
                            // one, so moving away clears the mark on screen without deleting the
                            // saved page.
                            if (currentPage == bookmarkedPageNo) {
                                bookMark.setSelected(true);
                            } else {
                                bookMark.setSelected(false);
                            }
                        }).onDraw((canvas, pageWidth, pageHeight, displayedPage) -> {
                            if (!gotPageDimensions) {
                                gotPageDimensions = true;
                                ActivityPdfReader.this.pageWidth = pageWidth;
                                ActivityPdfReader.this.pageHeight = pageHeight;
                            }
                        }).load();
            } else {
                // A path whose file no longer exists shows the empty layout in place of the
                // reader.
                GlobalApp.getInstance().globalToast(getString(R.string.book_no_download_tryagain), this);
                emptyView.setVisibility(View.VISIBLE);
                mPdfView.setVisibility(View.GONE);
            }
        } else {
            GlobalApp.getInstance().globalToast(getString(R.string.something_error), this);
            emptyView.setVisibility(View.VISIBLE);
            mPdfView.setVisibility(View.GONE);
        }
    }

    /***
     *
     * @param pageWidth
     *          Function for setting PageZoom...
     * @param pageHeight
     */
    private void zoomPage(float pageWidth, float pageHeight) {
        // Called after each button jump to reapply the same ratio-based landscape zoom as
        // onConfigurationChanged; in any other orientation it does nothing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPdfView.zoomCenteredTo(2f + (pageHeight / pageWidth), new PointF(mPdfView.getCurrentXOffset(), mPdfView.getCurrentYOffset()));
        }
    }

    /***
     * Function for pdfViewerController...
     */
    private void initBookController() {
        findViewById(R.id.pdfViewController).setVisibility(View.VISIBLE);
        previousPage = findViewById(R.id.previous_page);
        nextPage = findViewById(R.id.next_page);
        zoomIn = findViewById(R.id.zoom_in);
        zoomOut = findViewById(R.id.zoom_out);
        bookMark = findViewById(R.id.book_mark);
        previousPage.setOnClickListener(this);
        nextPage.setOnClickListener(this);
        zoomIn.setOnClickListener(this);
        zoomOut.setOnClickListener(this);
        bookMark.setOnClickListener(this);
    }

    /***
     *
     * @param view
     *          Function performing click...
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_page: {
                // Guarded at page 0 here and at the last index below, e.g. with 10 pages next
                // stops at index 9 and shows a toast instead of jumping.
                if (mPdfView.getCurrentPage() > 0) {
                    mPdfView.jumpTo(mPdfView.getCurrentPage() - 1);
                    zoomPage(pageWidth, pageHeight);
                } else {
                    GlobalApp.getInstance().globalToast(getString(R.string.reached_first_page_of_book), this);
                }
                break;
            }
            case R.id.next_page: {
                if (mPdfView.getCurrentPage() < mPdfView.getPageCount() - 1) {
                    mPdfView.jumpTo(mPdfView.getCurrentPage() + 1);
                    zoomPage(pageWidth, pageHeight);
                } else {
                    GlobalApp.getInstance().globalToast(getString(R.string.reached_last_page_of_book), this);
                }
                break;
            }
            case R.id.zoom_in: {
                mPdfView.zoomCenteredTo(mPdfView.getZoom() + 0.2f, new PointF(mPdfView.getCurrentXOffset(), mPdfView.getCurrentYOffset()));
                break;
            }
            case R.id.zoom_out: {
                // Each click changes zoom by 0.2; zoom out only runs above 1.21, so from 1.4 it
                // goes to 1.2 and then stops, never dropping to 1 or below.
                if (mPdfView.getZoom() > (1.21f)) {
                    mPdfView.zoomCenteredTo(mPdfView.getZoom() - 0.2f, new PointF(mPdfView.getCurrentXOffset(), mPdfView.getCurrentYOffset()));
                }
                break;
            }
            case R.id.book_mark: {
                // The state is toggled first, then written: a selected button saves currentPage
                // under the book's key, an unselected one saves -1, which onCreate treats as no
                // bookmark; apply writes in the background.
                bookMark.setSelected(!bookMark.isSelected());
                SharedPreferences.Editor editor = GlobalApp.getInstance().getSharedPreferences().edit();
                if (bookMark.isSelected()) {
                    editor.putInt(spBookName, currentPage);
                    bookmarkedPageNo = currentPage;
                    GlobalApp.getInstance().globalToast(getString(R.string.page_bookmarked), this);
                } else {
                    editor.putInt(spBookName, -1);
                    bookmarkedPageNo = -1;
                    GlobalApp.getInstance().globalToast(getString(R.string.bookmark_removed), this);
                }
                editor.apply();
                break;
            }
        }
    }

    /***
     * Function for handling Exit...
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A fade animation replaces the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
