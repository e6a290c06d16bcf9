/*
 * Click listener that dismisses the AlertDialog given at construction.
 */
package com.brirarix.reader.broswer.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;

    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Mode 0 and every other mode both just dismiss, so mode does not change what a click
        // does.
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;

            default:

                dialog.dismiss();
                return;
        }
    }
}
