package com.github.barteksc.pdfviewer.listener;

// Stand-in for the android-pdf-viewer PDFView: a PDF renderer is not rebuilt here, so this view
// counts the file's pages with PDFBox, keeps page, zoom and offsets, calls the listeners and draws a
// plain page.

import android.graphics.Canvas;

/**
 * Called each time the page is drawn, with its drawn size and number.
 */
public interface OnDrawListener {

    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
