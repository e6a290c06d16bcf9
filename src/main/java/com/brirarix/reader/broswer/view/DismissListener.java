package com.brirarix.reader.broswer.view;

import android.content.DialogInterface;

import com.brirarix.reader.tts.TtsFlags;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public DismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // On dismiss, mode 0 only reads BookInfoView.defaultFlag, and any other mode (the
        // listening-time dialog) clears TtsFlags.dialogShowing.
        switch (mode) {
            case 0:
                int defaultFlag = BookInfoView.defaultFlag;
                return;

            default:

                TtsFlags.dialogShowing = false;
                return;
        }
    }
}
