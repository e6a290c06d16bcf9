/*
 * Routes a View click to one of five DownloadConfirmDialog methods, picked by the integer code
 * fixed at construction, so one listener class can serve several buttons of the dialog.
 */
package com.albevo.combine.view;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final DownloadConfirmDialog handler;

    public ClickDispatcher(DownloadConfirmDialog dialog, int firstAction) {
        action = firstAction;
        handler = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DownloadConfirmDialog handler = this.handler;
        // Codes 0 to 3 each pick a fixed method; any other value, negatives included, falls
        // through to onCloseClick.
        switch (action) {
            case 0:
                handler.onDownloadClick(view);
                return;
            case 1:
                handler.onPrivacyClick(view);
                return;
            case 2:
                handler.onPermissionClick(view);
                return;
            case 3:
                handler.onIntroClick(view);
                return;
            default:
                handler.onCloseClick(view);
        }
    }
}
