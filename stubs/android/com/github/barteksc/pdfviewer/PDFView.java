package com.github.barteksc.pdfviewer;

// Stand-in for the android-pdf-viewer PDFView: a PDF renderer is not rebuilt here, so this view
// counts the file's pages with PDFBox, keeps page, zoom and offsets, calls the listeners and draws a
// plain page.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * Shows one page of a PDF at a time, as a white page with a thin border.
 */
public class PDFView extends View {

    private final Paint pagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int currentPage = 0;
    private int pageCount = 0;
    private float zoom = 1f;
    private float currentXOffset = 0f;
    private float currentYOffset = 0f;
    private OnPageChangeListener onPageChangeListener;
    private OnDrawListener onDrawListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1f);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Shows the page, kept within the document, and reports it to the page-change listener. */
    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
        invalidate();
    }

    /** Sets the zoom. The offsets stay, as the pivot the app passes is the current offset. */
    public void zoomCenteredTo(float zoom, PointF pivot) {
        this.zoom = zoom;
        invalidate();
    }

    public float getZoom() {
        return zoom;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Both offsets stay 0 here because this view never scrolls, while android-pdf-viewer's follow
     * scrolling.
     */
    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0f, 0f, width, height, pagePaint);
        canvas.drawRect(0.5f, 0.5f, width - 0.5f, height - 0.5f, borderPaint);
        // This passes the view's size, where android-pdf-viewer passes the drawn page's size.
        if (onDrawListener != null) onDrawListener.onLayerDrawn(canvas, width, height, currentPage);
    }

    /**
     * Collects the options for one document; {@link #load()} opens it.
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnDrawListener onDrawListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Accepted for the caller's chain; this view has no swipe to turn on or off. */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        /**
         * Counts the file's pages, then reports the load and the default page. A file PDFBox
         * cannot read leaves the view with no pages and calls no listener.
         */
        public void load() {
            // Runs on the calling thread here, while android-pdf-viewer decodes in the background
            // and reports failures to onError.
            try (PDDocument document = PDDocument.load(file)) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                pageCount = 0;
                return;
            }
            PDFView.this.onPageChangeListener = onPageChangeListener;
            PDFView.this.onDrawListener = onDrawListener;
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
            if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
            invalidate();
        }
    }
}
