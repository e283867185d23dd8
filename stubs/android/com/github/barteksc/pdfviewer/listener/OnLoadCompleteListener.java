package com.github.barteksc.pdfviewer.listener;

// Stand-in for the android-pdf-viewer PDFView: a PDF renderer is not rebuilt here, so this view
// counts the file's pages with PDFBox, keeps page, zoom and offsets, calls the listeners and draws a
// plain page.

/**
 * Told the page count once a document has loaded.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
