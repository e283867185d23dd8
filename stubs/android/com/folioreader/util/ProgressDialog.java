package com.folioreader.util;

// Stand-in for FolioReader: a real EPUB reader would outgrow its callers, so this one only records
// the book path, config and position it is given and keeps the position listener for the host.

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A shown dialog with a message, for waiting.
 */
public class ProgressDialog {

    private ProgressDialog() {
    }

    public static Dialog show(Context context, String message) {
        Dialog dialog = new Dialog(context);
        TextView textView = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(message);
        dialog.setContentView(textView);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
