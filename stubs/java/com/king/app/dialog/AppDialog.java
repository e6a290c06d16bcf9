// Stand-in for the AppUpdater library's dialog helper (com.king.app.dialog): keeps the update dialog shown.
package com.king.app.dialog;

import android.app.Dialog;

/** Holds the dialog shown for an update so it can be dismissed from anywhere. */
public enum AppDialog {
    INSTANCE;

    private Dialog dialog;

    /** Dismisses the current update dialog, if one is showing. */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
